// Stand-in for the Start.io SDK, which no registry serves: a network with no ad to give. Loads
// report failure and nothing is ready, unless a test calls StartAppAd.setFillForTest(true).
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
