// Stand-in for AdMob's (Google Mobile Ads SDK) banner view: a plain view that loads by the key rule.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Fills whenever the ad unit id is non-empty, without the network request the SDK makes.
        final boolean filled = adUnitId != null && !adUnitId.isEmpty();
        AdRequest.post(() -> {
            if (listener != null) {
                listener.relayLoad(filled);
            }
        });
    }
}
