// Stand-in for Facebook's Audience Network SDK interstitial: it loads by its placement id, and a
// show reports it displayed, then, posted, dismissed, as a person closing it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Any non-empty placement id fills here; the SDK asks its servers for an ad.
        final boolean filled = placementId != null && !placementId.isEmpty();
        post(() -> {
            loaded = filled;
            relayLoad(listener, this, filled);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        post(() -> {
            listener.onInterstitialDisplayed(this);
            post(() -> listener.onInterstitialDismissed(this));
        });
        return true;
    }

    /** A load's answer: loaded when a placement id was given, else no fill. */
    static void relayLoad(AdListener listener, Ad ad, boolean filled) {
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        }
    }

    /** Delivers an answer later on the main thread, as the SDK does. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
