/*
 * Works as a splash screen that decrypts a configuration URL from string resources and downloads
 * and parses the JSON configuration off the main thread. It saves the configuration and, when a
 * promotion package is set, shows a cross-promotion panel. Once the configuration is applied it
 * builds the full-screen ad queue from row 0 and loads every queued ad through a per-network
 * adapter. The first successful load starts a 2000 ms timer that shows the first loaded ad. Ad
 * callbacks update states in the shared ads list, and MainActivity opens when the queue is empty,
 * all ads fail, the timer finds none loaded, or an ad closes without a promotion.
 */
package com.pelvirio.pixelmon.go.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvirio.pixelmon.go.R;
import com.pelvirio.pixelmon.go.ads.AdCallbacks;
import com.pelvirio.pixelmon.go.ads.AdMobAdapter;
import com.pelvirio.pixelmon.go.ads.AdNetwork;
import com.pelvirio.pixelmon.go.ads.AdProvider;
import com.pelvirio.pixelmon.go.ads.AppnextAdapter;
import com.pelvirio.pixelmon.go.ads.FacebookAdapter;
import com.pelvirio.pixelmon.go.ads.StartAppAdapter;
import com.pelvirio.pixelmon.go.configuration.Configuration;
import com.pelvirio.pixelmon.go.configuration.ConfigurationCallback;
import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.pelvirio.pixelmon.go.configuration.FullScreenStatus;
import com.pelvirio.pixelmon.go.security.AesDecryptor;
import com.pelvirio.pixelmon.go.security.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

/**
 * Splash screen: loads the remote configuration and the full-screen ads, then opens MainActivity.
 */

public class LoadActivity extends AppCompatActivity implements AdCallbacks, ConfigurationCallback {
    /**
     * The delay in milliseconds between the first successful ad load and the attempt to show an
     * ad.
     */
    private static final Integer splashDelay = 2000;
    /**
     * Assigned by ConfigLoadTask on its background thread and read later on the main thread. It
     * stays null when the download or parsing fails.
     */
    private Configuration config;
    /**
     * Rebuilt on each fillAdQueue call and keyed by ad number. When two configured ads share a
     * number, the later one wins.
     */
    private Map<Integer, FullScreenAds> adsById;
    /**
     * Holds the queue for the current page in configured order. The callbacks record states in it,
     * and showNextAd and onAdFailed scan it.
     */
    private List<FullScreenAds> ads;
    /**
     * Each network's adapter field is replaced on every load for that network. showNextAd
     * therefore uses the adapter created by the most recent load.
     */
    private AdProvider facebookAd;
    private AdProvider admobAd;
    private AdProvider startAppAd;
    private AdProvider appnextAd;
    public AdCallbacks adListener = null;
    public ConfigurationCallback configCallback = null;
    private Button retryButton;
    private RelativeLayout loadingLayout;
    private TextView titleView;
    private ImageView logoView;
    /**
     * Makes sure only one splash timer starts, however many ads load.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_activity);
        adListener = this;
        configCallback = this;
        retryButton = findViewById(R.id.buttonRetryConnection);
        loadingLayout = findViewById(R.id.relativeLayoutLoading);
        titleView = findViewById(R.id.titleSplashTextView);
        logoView = findViewById(R.id.imageViewLogo);

        try {
            // Both the key and the encrypted URL come from string resources. Any exception here
            // skips the splash and opens MainActivity directly.
            AesDecryptor decryptor = new AesDecryptor(getString(R.string.unityAds));
            final String configUrl = decryptor.decryptString(getString(R.string.crashlytics));
            // Without a network no download starts. Each retry click re-checks the network and
            // runs a new task, since an AsyncTask instance can execute only once.
            if (AppUtils.isNetworkAvailable(this)) {
                ConfigLoadTask task = new ConfigLoadTask();
                // The task reports back through this activity's onConfigurationReady.
                task.callback = LoadActivity.this;
                task.execute(configUrl);
            } else {
                Toast.makeText(this, getString(R.string.noInternetConnection), Toast.LENGTH_LONG).show();
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isNetworkAvailable(LoadActivity.this)) {
                            retryButton.setVisibility(View.INVISIBLE);
                            ConfigLoadTask task = new ConfigLoadTask();
                            task.callback = LoadActivity.this;
                            task.execute(configUrl);
                        } else {
                            Toast.makeText(LoadActivity.this, getString(R.string.noInternetConnection), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
        catch (Exception ex)
        {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }

    }


    @Override
    public void onConfigurationReady() {
        try {
            // Builds the queue from row 0 of the per-page table. A null configuration makes
            // fillAdQueue leave the queue empty.
            fillAdQueue(0);
            if (ads.size() > 0) {
                // Every queued ad starts loading at once, and each result arrives through the
                // AdCallbacks methods below.
                for (FullScreenAds ad : ads) {
                    loadAd(ad);
                }
            } else {
                openMainActivity();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    // Builds the ad queue of the given page; a page without an entry falls back to page 0.
    private void fillAdQueue(int activityNumber) {
        adsById = new HashMap<>();
        ads = new ArrayList<>();
        try {
            for (FullScreenAds ad : config.getFullScreenAds()) {
                adsById.put(ad.getNumber(), ad);
            }
            // With a table of 3 rows, page 2 uses row 2 while page 5 falls back to row 0.
            int safeActivityNumber = activityNumber >= config.getFullScreenByActivity().length ? 0 : activityNumber;
            int[] adsforActivity = config.getFullScreenByActivity()[safeActivityNumber];
            for (int adNo : adsforActivity) {
                // A number missing from the map adds nothing to the queue.
                if (adsById.containsKey(adNo)) {
                    ads.add(adsById.get(adNo));
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Creates a fresh adapter for the ad's network, registers this activity as its listener and
     * starts the interstitial load. A DUMMY ad is reported as failed at once.
     */
    protected void loadAd(FullScreenAds ad) {
        AdNetwork adType;
        try
        {
            // Missing names and names that match no AdNetwork constant load nothing; the ad counts
            // as failed.
            adType = AdNetwork.valueOf(ad.getAdsName());
        }
        catch (IllegalArgumentException | NullPointerException ex)
        {
            adType = AdNetwork.DUMMY;
        }

        switch (adType)
        {
            case ADMOB:
                admobAd = new AdMobAdapter();
                admobAd.listener = this;
                admobAd.loadInterstitial(this, ad);
                break;
            case STARTAPP:
                startAppAd = new StartAppAdapter();
                startAppAd.listener = this;
                startAppAd.loadInterstitial(this, ad);
                break;
            case FACEBOOK:
                facebookAd = new FacebookAdapter();
                facebookAd.listener = this;
                facebookAd.loadInterstitial(this, ad);
                break;
            case APPNEXT:
                appnextAd = new AppnextAdapter();
                appnextAd.listener = this;
                appnextAd.loadInterstitial(this, ad);
                break;
            case DUMMY:
            default:
                onAdFailed(ad);
                break;

        }
    }


    /**
     * Shows the first ad in queue order whose state is LOADED, then stops. For a queue of FAILED,
     * LOADED, LOADED, the second ad is shown. Only when no ad is loaded does it open MainActivity.
     */
    protected void showNextAd()
    {
        for(FullScreenAds ad : ads) {
            if (ad.getState().equals(FullScreenStatus.LOADED)) {
                AdNetwork adType = AdNetwork.valueOf(ad.getAdsName());
                switch (adType) {
                    case ADMOB:

                        admobAd.showInterstitial(ad);
                        break;
                    case STARTAPP:

                        startAppAd.showInterstitial(ad);
                        break;
                    case FACEBOOK:

                        facebookAd.showInterstitial(ad);
                        break;
                    case APPNEXT:
                        appnextAd.showInterstitial(ad);
                        break;
                    case DUMMY:
                    default:
                        break;
                }
                return;
            }
        }
        openMainActivity();
    }

    @Override
    public void onAdShown(FullScreenAds ad) {
        ad.setState(FullScreenStatus.SHOWED);
        replaceAd(ad);
    }

    @Override
    public void onAdLoaded(FullScreenAds ad) {
        ad.setState(FullScreenStatus.LOADED);
        replaceAd(ad);
        // Only the first load starts the timer. When the timer fires, it shows whichever ad is
        // loaded at that point.
        if (firstLoad)
        {
            firstLoad = false;
            new SplashTimerTask().execute(splashDelay);
        }
    }

    @Override
    public void onAdFailed(FullScreenAds ad) {
        ad.setState(FullScreenStatus.FAILED);
        replaceAd(ad);
        // The queue moves on once every ad in it has failed. While another ad can still load,
        // progress depends on the timer started by that ad's load.
        boolean allFailed = true;
        for (FullScreenAds queued : ads) {
            // With two queued ads, one FAILED and one still loading, allFailed stays false and the
            // splash keeps waiting.
            allFailed &= queued.getState().equals(FullScreenStatus.FAILED);
        }
        if (allFailed){
            openMainActivity();
        }
    }

    @Override
    public void onAdClosed(FullScreenAds ad) {
        ad.setState(FullScreenStatus.CLOSED);
        replaceAd(ad);
        // When a promotion package is set, the promotion panel stays up and its close button opens
        // MainActivity instead.
        if (config.getCrossInAppPackage().length() == 0) {
            openMainActivity();
        }
    }

    @Override
    public void onAdUnavailable(FullScreenAds ad) {
        // INIT marks the ad as not loaded without counting it as failed. It then neither triggers
        // the all-failed exit nor gets picked by showNextAd.
        ad.setState(FullScreenStatus.INIT);
        replaceAd(ad);
    }

    @Override
    public void onAdClicked(FullScreenAds ad) {
        ad.setState(FullScreenStatus.OPENED);
        replaceAd(ad);
    }

    @Override
    public void onBannerFailed() {

    }


    private void replaceAd(FullScreenAds ad) {
        int index = ads.indexOf(ad);
        ads.set(index, ad);
    }

    /**
     * Starts a separate thread that sleeps for the given delay and then calls showNextAd on the
     * main thread. doInBackground returns at once with null.
     */
    class SplashTimerTask extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return startSplashTimer(params);
        }

        protected String startSplashTimer(Integer... params) {
            final Integer delay = params[0];
            Thread backgroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupted sleep falls through, and the next ad is shown early.
                        Thread.sleep(delay);
                    } catch (Exception e) {

                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The promotion's close may already have left the splash.
                            if (!isFinishing()) {
                                showNextAd();
                            }
                        }
                    });
                }
            });

            backgroundThread.start();
            return null;
        }
    }

    /**
     * Downloads and parses the configuration on a background thread, then applies it on the main
     * thread and notifies the callback.
     */
    class ConfigLoadTask extends AsyncTask<String, Configuration, Configuration> {
        private ConfigurationCallback callback;

        @Override
        protected Configuration doInBackground(String... params) {
            return fetchConfig(params);
        }

        @Override
        protected void onPostExecute(Configuration result) {
            applyConfig(result);
        }

        protected Configuration fetchConfig(String... params) {
            try {
                // Fetches the URL with an 8999 ms timeout, accepting any content type, and uses
                // the document's text content as the JSON string.
                String json = Jsoup.connect(params[0]).ignoreContentType(true).timeout(8999).get().text();
                Type type = new TypeToken<Configuration>() {
                }.getType();
                Gson gson = new Gson();
                // Also stores the result in the activity's config field, which fillAdQueue and
                // onAdClosed read later.
                config = gson.fromJson(json, type);
                return config;
            } catch (Exception ex) {

            }
            // Any network or parsing error yields null, and applyConfig then skips the promotion
            // panel.
            return null;
        }

        protected void applyConfig(final Configuration configuration) {
            super.onPostExecute(configuration);
            try
            {
                Gson gson = new Gson();
                // Saves the configuration as JSON under the key "config". Gson writes a null
                // configuration as the text null.
                AppUtils.saveValue(LoadActivity.this,"config",gson.toJson(configuration));
            }catch (Exception exc)
            {

            }
            loadingLayout.setVisibility(View.VISIBLE);
            // A non-empty promotion package hides the title and logo and shows the promotion panel
            // with its picture. The ads still load behind the panel.
            if (configuration != null && configuration.getCrossInAppPackage().length() > 0) {
                titleView.setVisibility(View.INVISIBLE);
                logoView.setVisibility(View.INVISIBLE);
                final LinearLayout closeFrame = findViewById(R.id.frameClose);
                final RelativeLayout crossFrame = findViewById(R.id.frameCrossPromotion);
                ImageView closeCross = findViewById(R.id.closeCrossPromotion);
                Button crossButton = findViewById(R.id.buttonCross);
                final ImageView crossImage = findViewById(R.id.imageCross);

                Picasso.with(getApplicationContext()).load(configuration.getCrossInAppPicture()).into(crossImage);

                crossButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Tries the store app's market scheme first. If opening it throws, the
                            // web store page for the same package is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + configuration.getCrossInAppPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception ex) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+configuration.getCrossInAppPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });

                closeCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeFrame.setVisibility(View.GONE);
                        crossFrame.setVisibility(View.GONE);
                        Picasso.with(getApplicationContext()).load(R.drawable.bg_cross).into(crossImage);
                        loadingLayout.setVisibility(View.VISIBLE);
                        // Closing the promotion leaves the splash. The timer callback then sees
                        // isFinishing and shows no ad.
                        openMainActivity();
                    }
                });




                closeFrame.setVisibility(View.VISIBLE);
                crossFrame.setVisibility(View.VISIBLE);

            }
            // Runs whether or not the configuration is null, so the ad queue is built and the exit
            // to MainActivity can still happen.
            callback.onConfigurationReady();
        }
    }
}
