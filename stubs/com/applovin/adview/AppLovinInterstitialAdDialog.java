// Stand-in for the AppLovin SDK, which is not rebuilt here: no ad network is reachable, so no ad
// is ever ready.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {

    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    boolean isAdReadyToDisplay();

    void show();
}
