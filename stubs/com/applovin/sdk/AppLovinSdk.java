// Stand-in for the AppLovin SDK, which is not rebuilt here: no ad network is reachable, so no ad
// is ever ready.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }
}
