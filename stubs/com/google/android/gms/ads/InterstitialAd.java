// Stand-in for AdMob's (Google Mobile Ads SDK) InterstitialAd: a show ends, posted, in the close
// that a person closing it gives.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = adUnitId != null && !adUnitId.isEmpty();
        AdRequest.post(() -> {
            loaded = filled;
            if (listener != null) {
                listener.relayLoad(filled);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Shows nothing and skips onAdOpened, going straight to the onAdClosed that the SDK sends
        // only after a close.
        AdRequest.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
