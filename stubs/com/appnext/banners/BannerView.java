// Stand-in for Appnext's SDK banner: a plain view that loads by its placement id.
package com.appnext.banners;

import android.content.Context;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextError;

public class BannerView extends View {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The size is ignored here, unlike the SDK's banner.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        final boolean filled = placementId != null && !placementId.isEmpty();
        Interstitial.post(() -> {
            if (listener == null) {
                return;
            }
            if (filled) {
                listener.onAdLoaded(placementId);
            } else {
                listener.onError(new AppnextError(AppnextError.NO_ADS));
            }
        });
    }
}
