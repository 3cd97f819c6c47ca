// Stand-in for the Unity Ads SDK, which no registry serves: a network with no ad to give.
// Initialization succeeds, loads report NO_FILL and shows report NOT_READY.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
