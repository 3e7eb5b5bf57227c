// Stand-in for Appnext's SDK: an interstitial callback.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
