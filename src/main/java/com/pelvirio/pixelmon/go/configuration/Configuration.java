/*
 * Holds the app's ad and cross-promotion settings in private fields that Gson fills from the
 * stored JSON by field name; a default instance has every field null.
 */
package com.pelvirio.pixelmon.go.configuration;

import java.util.List;

public class Configuration {
    private String primerBannerKey;
    private String segundBannerKey;

    public String getPrimerBannerKey() {
        return primerBannerKey;
    }

    /**
     * Network name that onBannerFailed passes to loadBanner, with getSegundBannerKey as the key.
     */
    public String getSegundoBanner() {
        return segundoBanner;
    }

    public String getSegundBannerKey() {
        return segundBannerKey;
    }

    private String segundoBanner;


    private String crossInAppTitle;

    public String getPrimerBanner() {
        return primerBanner;
    }

    public String getCrossInAppPackage() {
        return crossInAppPackage;
    }

    private String crossInAppMessage;
    private String crossInAppPackage;
    private String crossInAppPicture;

    public String getCrossInAppPicture() {
        return crossInAppPicture;
    }

    private String primerBanner;

    private List<FullScreenAds> fullScreenAds;


    //Tipos de FullScreenAds predefinidos por actividad
    private int fullScreenByActivity[][];


    public List<FullScreenAds> getFullScreenAds() {
        return fullScreenAds;
    }

    /**
     * Each row lists ad numbers in priority order, and an activity's adsIndex selects the row.
     */
    public int[][] getFullScreenByActivity() {
        return fullScreenByActivity;
    }
}
