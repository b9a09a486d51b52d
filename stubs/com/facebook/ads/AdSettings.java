// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is
// reachable, so no ad is ever loaded.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
