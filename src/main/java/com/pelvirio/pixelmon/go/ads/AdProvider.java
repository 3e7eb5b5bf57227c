package com.pelvirio.pixelmon.go.ads;

import android.app.Activity;
import android.view.View;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;

/**
 * Listener must be assigned before any load or show, since the adapters call it without checking
 * for null.
 */
public abstract class AdProvider {

    // Receives the ad events reported by the concrete network implementation.
    public AdCallbacks listener = null;

    public abstract View createBannerView(Activity activity, String key);

    public abstract void loadInterstitial(Activity activity, FullScreenAds ads);

    public abstract void showInterstitial(FullScreenAds ads);
}
