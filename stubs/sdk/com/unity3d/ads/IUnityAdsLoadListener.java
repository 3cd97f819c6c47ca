// Stand-in for the Unity Ads SDK, which no registry serves: a network with no ad to give.
// Initialization succeeds, loads report NO_FILL and shows report NOT_READY.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
