// Stand-in for the Google Mobile Ads SDK (AdMob), whose served versions lack this API: a network
// with no ad to give. Loads report "no fill", so no ad object is ever handed out.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
