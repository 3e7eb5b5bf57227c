/*
 * Lifecycle states of a full-screen ad: only LOADED makes it eligible for showLoadedAd, and SHOWED
 * makes updateAd load it again.
 */
package com.pelvirio.pixelmon.go.configuration;

public enum FullScreenStatus {

    INIT("INIT"),
    LOADED("LOADED"),
    FAILED("FAILED"),
    OPENED("OPENED"),
    CLOSED("CLOSED"),
    SHOWED("SHOWED");

    private final String insterstitialState;

    FullScreenStatus(String insterstitialState) {
        this.insterstitialState = insterstitialState;
    }
}
