/*
 * One full-screen ad entry read from the configuration, plus a runtime state that starts at INIT
 * and is changed by the activity's ad callbacks.
 */
package com.pelvirio.pixelmon.go.configuration;

public class FullScreenAds {

    private int number;
    private String adsKey;
    private String adsName;
    private FullScreenStatus state = FullScreenStatus.INIT;

    public int getNumber() {
        return number;
    }

    public String getAdsKey() {
        return adsKey;
    }

    public String getAdsName() {
        return adsName;
    }

    public FullScreenStatus getState() {
        return state;
    }

    public void setState(FullScreenStatus state) {
        this.state = state;
    }

    /**
     * Two entries are equal when their numbers match, whatever their key, name or state.
     */
    @Override
    public boolean equals(Object ad) {
        FullScreenAds ad2 = (FullScreenAds) ad;
        return this.number == ad2.getNumber();
    }
}
