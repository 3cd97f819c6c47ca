// Stand-in for the Start.io SDK, which no registry serves: a network with no ad to give. Loads
// report failure and nothing is ready, unless a test calls StartAppAd.setFillForTest(true).
// The banner view stays empty.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
