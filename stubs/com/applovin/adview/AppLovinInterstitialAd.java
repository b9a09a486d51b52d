// Stand-in for the AppLovin SDK, which is not rebuilt here: no ad network is reachable, so no ad
// is ever ready.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            public boolean isAdReadyToDisplay() {
                return false;
            }

            public void show() {
            }
        };
    }
}
