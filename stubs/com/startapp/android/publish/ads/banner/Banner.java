// Stand-in for StartApp's SDK banner: a plain view that loads when it is created, under the app id
// given to StartAppSDK.init, and answers the listener set by then.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends View {
    private BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
        // Fill depends only on StartAppSDK's app id being non-empty, where the SDK fetches from
        // its servers.
        final boolean filled = StartAppSDK.canFill();
        StartAppSDK.post(() -> {
            if (listener == null) {
                return;
            }
            if (filled) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
