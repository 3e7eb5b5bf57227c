/*
 * Adapts the Appnext SDK to AdProvider. A banner view is created with the key as its placement id
 * and starts loading at once, and only its errors reach the listener. loadInterstitial creates an
 * interstitial and starts loading it, then registers one SDK callback per event, each forwarding
 * to AdCallbacks with the FullScreenAds it was loaded for. showInterstitial checks the latest
 * interstitial's loaded state before showing it.
 */
package com.pelvirio.pixelmon.go.ads;

import android.app.Activity;
import android.view.View;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextAdapter extends AdProvider {

    private Interstitial interstitial;

    @Override
    public View createBannerView(Activity activity, String key) {
        BannerView banner = new BannerView(activity);
        banner.setPlacementId(key);
        banner.setBannerSize(BannerSize.BANNER);
        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        banner.loadAd(bannerAdRequest);
        // Of the banner events, only onError is forwarded, as onBannerFailed; the other overrides
        // just defer to the base listener.
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                listener.onBannerFailed();
            }

            @Override
            public void onAdLoaded(String bannerId) {
                super.onAdLoaded(bannerId);
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        return banner;
    }


    @Override
    public void loadInterstitial(Activity activity, final FullScreenAds ads) {
        // Replaces any earlier interstitial, so only the most recent load can be shown.
        interstitial = new Interstitial(activity, ads.getAdsKey());
        interstitial.loadAd();
        // The error text is dropped; callers learn only that this FullScreenAds failed.
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                listener.onAdFailed(ads);
            }
        });

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed(ads);
            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                listener.onAdClicked(ads);
            }
        });
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String placementID) {
                listener.onAdLoaded(ads);
            }
        });
    }

    /**
     * onAdShown is reported right after showAd is called rather than from an SDK callback; a null
     * or unloaded interstitial gives onAdUnavailable.
     */
    @Override
    public void showInterstitial(FullScreenAds ads) {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.showAd();
            listener.onAdShown(ads);
        } else
            listener.onAdUnavailable(ads);
    }

}
