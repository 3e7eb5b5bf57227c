/*
 * Shows a local HTML page and a next button as page 2 of the flow, and loads the primary banner
 * from the shared configuration when the layout has an ad container. The next button sets
 * nextAction and asks the base class to show a loaded full-screen ad. InstallActivity then opens
 * either at once, when showLoadedAd returns null, or later from onAdClosed.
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

/**
 * The second page, opened by the next button of MainActivity once the shown ad is closed or when no ad is shown.
 */
public class DescriptionActivity extends BaseAdActivity {

    private static final Integer pageId = 2;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    this.initActivity(savedInstanceState, R.layout.description_activity, pageId);
        setContentView(R.layout.description_activity);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        WebView view = this.findViewById(R.id.wbdesc);
        view.loadUrl("file:///android_asset/finding.html");

        Button button = findViewById(R.id.btnNext);
        button.setTypeface(font);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is recorded before the ad is shown because onAdClosed reads it to
                // decide whether to move on.
                nextAction = "next_activity";
                // When showLoadedAd returns null no close callback is waited for, so the page
                // moves on here.
                if (showLoadedAd() == null) {
                    proceedIfNext();
                }
            }
        });

        adContainer = findViewById(R.id.ad);
        if (adContainer != null) {
            try {
                this.loadBanner(config.getPrimerBanner(), config.getPrimerBannerKey());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAdClosed(FullScreenAds ads) {
        super.onAdClosed(ads);
        // Hands the closed ad back to loadAd, then navigates only if the click set nextAction.
        this.loadAd(ads);
        proceedIfNext();
    }

    private void proceedIfNext() {
        if (nextAction.equalsIgnoreCase("next_activity")) {
            openInstallActivity();
        }
    }
    private void openInstallActivity() {
        startActivity(new Intent(this, InstallActivity.class));
    }
}
