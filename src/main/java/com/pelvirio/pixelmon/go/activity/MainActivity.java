/*
 * Page 1 of the flow shows a local HTML page and a next button, and loads the primary banner when
 * the layout has an ad container. The next button sets nextAction and asks the base class to show
 * a loaded full-screen ad. DescriptionActivity then opens either at once, when showLoadedAd
 * returns null, or from onAdClosed after the ad closes.
 */
package com.pelvirio.pixelmon.go.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelvirio.pixelmon.go.R;
import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends BaseAdActivity {
    private static final Integer pageId = 1;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    this.initActivity(savedInstanceState, R.layout.main_activity, pageId);
        setContentView(R.layout.main_activity);

        // Sets up the StartApp SDK with the key from string resources and disables its splash ad
        // before any ad on this page is used.
        StartAppSDK.init(this, getString(R.string.startapp), true);
        StartAppAd.disableSplash();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        WebView view = this.findViewById(R.id.wbdesc);
        view.loadUrl("file:///android_asset/main.html");
        Button button = findViewById(R.id.btnNext);
        button.setTypeface(font);

        adContainer = findViewById(R.id.ad);
        if (adContainer != null) {
            try {
                this.loadBanner(config.getPrimerBanner(), config.getPrimerBannerKey());
            } catch (Exception e) {

            }
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onAdClosed checks this action string, so it must be set before the ad is shown.
                nextAction = "next_activity";
                // A null result means the page moves on here rather than waiting for a close
                // callback.
                if (showLoadedAd() == null) {
                    proceedIfNext();
                }
            }
        });
    }

    @Override
    public void onAdClosed(FullScreenAds ads) {
        super.onAdClosed(ads);
        // Hands the closed ad back to loadAd, then navigates only if the click set nextAction.
        this.loadAd(ads);
        proceedIfNext();
    }

    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK handle the back press before the activity does.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();

    }

    private void proceedIfNext() {
        if (nextAction.equalsIgnoreCase("next_activity")) {
            openDescriptionActivity();
        }
    }

    private void openDescriptionActivity() {
        startActivity(new Intent(this, DescriptionActivity.class));
    }
}
