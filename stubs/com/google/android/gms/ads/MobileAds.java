// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad network is reachable,
// so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
