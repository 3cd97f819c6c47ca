// Stand-in for the Start.io SDK, which no registry serves: a network with no ad to give. Loads
// report failure and nothing is ready, unless a test calls StartAppAd.setFillForTest(true).
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
