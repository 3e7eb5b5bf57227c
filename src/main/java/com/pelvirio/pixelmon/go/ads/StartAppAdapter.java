/*
 * Adapts the StartApp SDK to AdProvider. The banner and interstitial paths both first initialise
 * the SDK with the given key and disable its splash ad. Load results arrive through the listener
 * passed to loadAd. Display, click and close events arrive through a second listener that is
 * passed only when showInterstitial actually shows an ad.
 */
package com.pelvirio.pixelmon.go.ads;

import android.app.Activity;
import android.view.View;

import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdapter extends AdProvider {

    private StartAppAd interstitial;

    @Override
    public View createBannerView(Activity activity, String key) {
        // The SDK is initialised on every call, with the key given to that call.
        StartAppSDK.init(activity, key, false);
        StartAppAd.disableSplash();
        Banner banner = new Banner(activity);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            // Only failure to receive a banner is forwarded; receive and click events are ignored.
            @Override
            public void onFailedToReceiveAd(View view) {
                listener.onBannerFailed();
            }

            @Override
            public void onClick(View view) {

            }
        });
        return banner;
    }

    @Override
    public void loadInterstitial(Activity activity, final FullScreenAds ads) {
        StartAppSDK.init(activity, ads.getAdsKey(), false);
        StartAppAd.disableSplash();
        // Replaces any earlier interstitial, and showInterstitial acts only on the latest one.
        interstitial = new StartAppAd(activity);
        interstitial.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                listener.onAdLoaded(ads);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                listener.onAdFailed(ads);
            }
        });
    }


    @Override
    public void showInterstitial(final FullScreenAds ads) {
        // Display events are wired per show, so shown, clicked and closed name the FullScreenAds
        // passed here, not the one given at load.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    listener.onAdClosed(ads);
                }

                @Override
                public void adDisplayed(Ad ad) {
                    listener.onAdShown(ads);
                }

                @Override
                public void adClicked(Ad ad) {
                    listener.onAdClicked(ads);
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    listener.onAdFailed(ads);
                }
            });
        } else
            listener.onAdUnavailable(ads);
    }
}
