// Stand-in for the Google Mobile Ads SDK (AdMob), whose served versions lack this API: a network
// with no ad to give. Loads report "no fill", so no ad object is ever handed out.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
