// Stand-in for AdMob's (Google Mobile Ads SDK) AdRequest: there is no ad service to send it to.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** Delivers an answer later on the main thread, as the SDK does. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static class Builder {
        /**
         * Ignores the device id, which the SDK would serve test ads to.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
