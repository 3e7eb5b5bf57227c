/*
 * Adapts the Facebook ads SDK to AdProvider. Banner views report only load errors.
 * loadInterstitial registers one listener that maps every interstitial event, display included,
 * onto AdCallbacks tagged with the FullScreenAds, and only then starts loading.
 */
package com.pelvirio.pixelmon.go.ads;

import android.app.Activity;
import android.view.View;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAdapter extends AdProvider {

    private InterstitialAd interstitial;

    @Override
    public View createBannerView(Activity activity, String key) {
        AdView adView = new AdView(activity, key, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        // Load, click and impression events are ignored; only errors become onBannerFailed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onBannerFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, final FullScreenAds ads) {
        interstitial = new InterstitialAd(activity, ads.getAdsKey());
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                listener.onAdShown(ads);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onAdClosed(ads);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdFailed(ads);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(ads);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ads);
            }

            // Impression logging is not forwarded to AdCallbacks.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Loading starts after the listener is attached, so the load result is delivered to it.
        interstitial.loadAd();
    }

    @Override
    public void showInterstitial(FullScreenAds ads) {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        } else
            listener.onAdUnavailable(ads);
    }

}
