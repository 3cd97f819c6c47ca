// Stand-in for the Start.io SDK, which no registry serves: a network with no ad to give. Loads
// report failure and nothing is ready, unless a test calls StartAppAd.setFillForTest(true).
package com.startapp.sdk.adsbase;

public class Ad {
    String errorMessage;
    boolean ready;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isReady() {
        return ready;
    }
}
