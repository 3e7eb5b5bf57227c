/*
 * Adapts the AdMob SDK to AdProvider, turning SDK events into AdCallbacks calls on the inherited
 * listener. Banner views forward only load failures. Each loadInterstitial call builds a fresh
 * interstitial whose events are tagged with the FullScreenAds it was loaded for. showInterstitial
 * then shows it when the SDK reports it loaded, or reports onAdUnavailable.
 */
package com.pelvirio.pixelmon.go.ads;

import android.app.Activity;
import android.view.View;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAdapter extends AdProvider {

    /**
     * Holds only the latest interstitial; a new loadInterstitial replaces it, and later show calls
     * act on that one.
     */
    private InterstitialAd interstitial;

    @Override
    public View createBannerView(Activity activity, String key) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(key);
        // Only load failures are forwarded, and the listener must already be set when the SDK
        // calls back.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onBannerFailed();
            }
        });
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, final FullScreenAds ads) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(ads.getAdsKey());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // ads is captured by each handler, so every event names the FullScreenAds this load was
        // for.
        interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    listener.onAdFailed(ads);
                }

                @Override
                public void onAdClosed() {
                    listener.onAdClosed(ads);
                }

                @Override
                public void onAdClicked() {
                    listener.onAdClicked(ads);
                }

                @Override
                public void onAdLoaded() {
                    listener.onAdLoaded(ads);
                }
        });
    }

    @Override
    public void showInterstitial(FullScreenAds ads) {
        // Null until the first load. onAdShown is reported right after show() is called, not from
        // an SDK callback.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            listener.onAdShown(ads);
        } else
            listener.onAdUnavailable(ads);
    }

}
