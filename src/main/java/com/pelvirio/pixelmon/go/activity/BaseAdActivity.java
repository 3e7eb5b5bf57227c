/*
 * Base activity that reads a Gson-parsed Configuration, selects the full-screen ads for one
 * activity row, and loads each one through the adapter for its network. Each adapter gets this
 * activity as its listener, and the AdCallbacks methods store the ad's new FullScreenStatus in
 * fullScreenAdList, reloading the ad after SHOWED. showLoadedAd shows the first LOADED entry in
 * list order, so the row order sets priority. Banners go into adContainer through loadBanner, with
 * one retry on the second configured network. Subclasses must call initActivity from onCreate
 * before using any of this.
 */
package com.pelvirio.pixelmon.go.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.pelvirio.pixelmon.go.ads.AdCallbacks;
import com.pelvirio.pixelmon.go.ads.AdMobAdapter;
import com.pelvirio.pixelmon.go.ads.AdNetwork;
import com.pelvirio.pixelmon.go.ads.AdProvider;
import com.pelvirio.pixelmon.go.ads.AppnextAdapter;
import com.pelvirio.pixelmon.go.ads.FacebookAdapter;
import com.pelvirio.pixelmon.go.ads.StartAppAdapter;
import com.pelvirio.pixelmon.go.configuration.Configuration;
import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.pelvirio.pixelmon.go.configuration.FullScreenStatus;
import com.pelvirio.pixelmon.go.security.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdActivity extends AppCompatActivity implements AdCallbacks {

    public AdCallbacks listener = null;
    protected String nextAction;

    //BANNER ADS
    protected RelativeLayout adContainer;

    //FULLSCREEN ADS
    protected AdProvider
            admobInterstitial, facebookInterstitial,
            startAppInterstitial, appnextInterstitial;

    protected AdProvider
            admobBanner, facebookBanner,
            startAppBanner, appnextBanner;

    /**
     * Full-screen entries for this activity, in the order of its fullScreenByActivity row; that
     * order decides which loaded ad showLoadedAd picks.
     */
    private List<FullScreenAds> fullScreenAdList;

    protected Configuration config;
    private Map<Integer, FullScreenAds> adsById;

    /**
     * Lets onBannerFailed fall back to the second banner only once per activity instance.
     */
    private boolean firstBannerFailure = true;


    /**
     * Call this from onCreate in place of super.onCreate. adsIndex picks the row of
     * fullScreenByActivity that this screen uses.
     */
    protected void initActivity(Bundle savedInstanceState, int layoutID, int adsIndex) {
        super.onCreate(savedInstanceState);
        setContentView(layoutID);

        this.listener = this;
        Type configurationType = new TypeToken<Configuration>() {
        }.getType();
        Gson gson = new Gson();

        // If reading or parsing fails, a default Configuration is used, and a null parse result
        // below gets the same fallback.
        try {
            config = gson.fromJson(AppUtils.readString(this, "config"), configurationType);
        } catch (Exception e) {
            config = new Configuration();
        }
        if (config == null) {
            config = new Configuration();
        }

        // A default Configuration has a null ad list, so setupAds catches the exception,
        // fullScreenAdList stays empty and nothing loads.
        setupAds(adsIndex);
        // Every selected entry is requested up front, so showLoadedAd later takes the first entry
        // in list order that reached LOADED, not the first one to finish loading.
        for (FullScreenAds fsa : fullScreenAdList) {
            loadAd(fsa);
        }
    }


    /**
     * SHOWED is the only state after which updateAd requests a fresh ad for the same entry.
     */
    @Override
    public void onAdShown(FullScreenAds ad) {
        ad.setState(FullScreenStatus.SHOWED);
        updateAd(ad);
    }

    @Override
    public void onAdLoaded(FullScreenAds ad) {
        ad.setState(FullScreenStatus.LOADED);
        updateAd(ad);
    }

    @Override
    public void onAdFailed(FullScreenAds ad) {
        ad.setState(FullScreenStatus.FAILED);
        updateAd(ad);
    }

    @Override
    public void onAdClosed(FullScreenAds ad) {
        ad.setState(FullScreenStatus.CLOSED);
        updateAd(ad);
    }

    /**
     * INIT keeps the entry out of showLoadedAd and, unlike SHOWED, does not reload it.
     */
    @Override
    public void onAdUnavailable(FullScreenAds ad) {
        ad.setState(FullScreenStatus.INIT);
        updateAd(ad);
    }

    @Override
    public void onAdClicked(FullScreenAds ad) {
        ad.setState(FullScreenStatus.OPENED);
        updateAd(ad);
    }

    /**
     * The ad must match an entry in fullScreenAdList by number, because FullScreenAds.equals
     * compares only numbers; otherwise indexOf returns -1 and set throws
     * IndexOutOfBoundsException.
     */
    private void updateAd(FullScreenAds ad) {
        int position = fullScreenAdList.indexOf(ad);
        fullScreenAdList.set(position, ad);
        if (ad.getState().equals(FullScreenStatus.SHOWED)) {
            loadAd(ad);
        }
    }

    /**
     * A name that is not an AdNetwork constant becomes DUMMY, which no case handles, so nothing
     * loads, as for a missing name. Each call replaces that network's adapter field, so the
     * adapter loaded last is the one used later.
     */
    protected void loadAd(FullScreenAds ad) {

        AdNetwork adNetwork;

        try {
            adNetwork = AdNetwork.valueOf(ad.getAdsName());
        } catch (IllegalArgumentException | NullPointerException e) {
            adNetwork = AdNetwork.DUMMY;
        }

        switch (adNetwork) {
            case ADMOB:
                admobInterstitial = new AdMobAdapter();
                admobInterstitial.listener = this;
                admobInterstitial.loadInterstitial(this, ad);
                break;

            case FACEBOOK:

                facebookInterstitial = new FacebookAdapter();
                facebookInterstitial.listener = this;
                facebookInterstitial.loadInterstitial(this, ad);
                break;

            case STARTAPP:
                startAppInterstitial = new StartAppAdapter();
                startAppInterstitial.listener = this;
                startAppInterstitial.loadInterstitial(this, ad);
                break;

            case APPNEXT:
                appnextInterstitial = new AppnextAdapter();
                appnextInterstitial.listener = this;
                appnextInterstitial.loadInterstitial(this, ad);
                break;
        }
    }

    /**
     * Stops at the first LOADED entry in list order, asks that network's adapter field to show it,
     * and returns it; returns null if no entry is LOADED. The entry's state is not changed here;
     * only a later callback changes it.
     */
    protected FullScreenAds showLoadedAd() {
        for (FullScreenAds fsa : fullScreenAdList) {
            if (fsa.getState().equals(FullScreenStatus.LOADED)) {
                AdNetwork adNetwork = AdNetwork.valueOf(fsa.getAdsName());
                switch (adNetwork) {

                    case ADMOB:
                        admobInterstitial.showInterstitial(fsa);
                        return fsa;

                    case STARTAPP:
                        startAppInterstitial.showInterstitial(fsa);
                        return fsa;

                    case FACEBOOK:
                        facebookInterstitial.showInterstitial(fsa);
                        return fsa;

                    case APPNEXT:
                        appnextInterstitial.showInterstitial(fsa);
                        return fsa;

                    // DUMMY ends the search with null at once, so later LOADED entries are not
                    // tried.
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    //BANNER ADS


    @Override
    public void onBannerFailed() {
        // The first failure loads the second configured network and key. The flag then turns
        // false, so a failing second banner does not start another retry.
        if (firstBannerFailure)
            loadBanner(config.getSegundoBanner(), config.getSegundBannerKey());
        firstBannerFailure = false;
    }

    /**
     * adContainer must be assigned before this is called. A missing or unknown network name loads
     * no banner.
     */
    protected void loadBanner(String network, String adKey) {
        AdNetwork adNetwork;

        try {
            adNetwork = AdNetwork.valueOf(network);
        } catch (IllegalArgumentException | NullPointerException e) {
            adNetwork = AdNetwork.DUMMY;
        }

        switch (adNetwork) {
            case FACEBOOK:
                facebookBanner = new FacebookAdapter();
                facebookBanner.listener = this;
                adContainer.addView(facebookBanner.createBannerView(this, adKey));
                break;

            case ADMOB:
                admobBanner = new AdMobAdapter();
                admobBanner.listener = this;
                // Only the ADMOB branch builds and sends an ad request here; the other branches
                // only add the adapter's view.
                com.google.android.gms.ads.AdView adMobView = (com.google.android.gms.ads.AdView)
                        admobBanner.createBannerView(this, adKey);
                AdRequest.Builder adMobBuild = new AdRequest.Builder();
                adMobBuild.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                adMobView.loadAd(adMobBuild.build());
                adContainer.addView(adMobView);
                break;

            case STARTAPP:
                startAppBanner = new StartAppAdapter();
                startAppBanner.listener = this;
                adContainer.addView(startAppBanner.createBannerView(this, adKey));
                break;

            case APPNEXT:
                appnextBanner = new AppnextAdapter();
                appnextBanner.listener = this;
                adContainer.addView(appnextBanner.createBannerView(this, adKey));
                break;
        }
    }

    /**
     * adsIndex is the row index into fullScreenByActivity. For example, with 3 rows an index of 5
     * falls back to row 0. A number with no ad is skipped. If an exception is thrown, the list
     * keeps whatever was added before it.
     */
    private void setupAds(int adsIndex) {
        // Both collections are rebuilt on each call, so any earlier selection is dropped.
        adsById = new HashMap<>();
        fullScreenAdList = new ArrayList<>();
        try {
            for (FullScreenAds fsa : config.getFullScreenAds()) {
                adsById.put(fsa.getNumber(), fsa);
            }
            // A negative index is not clamped, so it throws and is caught below, which leaves the
            // list empty.
            adsIndex = adsIndex >= config.getFullScreenByActivity().length ? 0 : adsIndex;
            // Example: entries numbered 1, 2 and 3 with row [3, 9, 1] give [entry 3, entry 1]; 9
            // has no entry and is skipped.
            for (int i : config.getFullScreenByActivity()[adsIndex])
                if (adsById.containsKey(i))
                    fullScreenAdList.add(adsById.get(i));
        } catch (Exception e) {

        }
    }
}
