package com.pelvirio.pixelmon.go.ads;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;

/**
 * Each event carries the FullScreenAds config it belongs to; banner failures carry none.
 */
public interface AdCallbacks {
    void onAdShown(FullScreenAds id);

    void onAdLoaded(FullScreenAds id);

    void onAdFailed(FullScreenAds id);

    void onAdClosed(FullScreenAds id);

    void onAdUnavailable(FullScreenAds id);

    void onAdClicked(FullScreenAds id);

    void onBannerFailed();
}
