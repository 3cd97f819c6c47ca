// Stand-in for the Start.io SDK, which no registry serves: a network with no ad to give. Loads
// report failure and nothing is ready, unless a test calls StartAppAd.setFillForTest(true).
// A filled ad, once shown, is displayed and then closed by the user at once; a rewarded video is
// watched to its end before it closes.
package com.startapp.sdk.adsbase;

import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {
    private static boolean fill;

    private VideoListener videoListener;

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    /** Only a test calls this: loads made afterwards succeed. */
    public static void setFillForTest(boolean fill) {
        StartAppAd.fill = fill;
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, new AdPreferences(), listener);
    }

    public void loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        ready = fill;
        errorMessage = fill ? null : "No fill";
        if (ready) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        listener.adDisplayed(this);
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        listener.adHidden(this);
        return true;
    }
}
