// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad network is reachable,
// so no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
