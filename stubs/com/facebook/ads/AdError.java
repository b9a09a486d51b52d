// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is
// reachable, so no ad is ever loaded.
package com.facebook.ads;

public interface AdError {

    int getErrorCode();

    String getErrorMessage();
}
