// Stand-in for Facebook's Audience Network SDK banner: a plain view that loads by its placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * The size is ignored here, unlike the SDK's banner.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = placementId != null && !placementId.isEmpty();
        InterstitialAd.post(() -> InterstitialAd.relayLoad(listener, this, filled));
    }
}
