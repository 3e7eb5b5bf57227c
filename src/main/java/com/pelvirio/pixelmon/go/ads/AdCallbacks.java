/*
 * Receives ad events from an AdProvider; each full-screen event carries the FullScreenAds it
 * concerns, while banner failures carry none.
 */
package com.pelvirio.pixelmon.go.ads;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;

public interface AdCallbacks {
    void onAdShown(FullScreenAds ad);

    void onAdLoaded(FullScreenAds ad);

    void onAdFailed(FullScreenAds ad);

    void onAdClosed(FullScreenAds ad);

    void onAdUnavailable(FullScreenAds ad);

    void onAdClicked(FullScreenAds ad);

    void onBannerFailed();
}
