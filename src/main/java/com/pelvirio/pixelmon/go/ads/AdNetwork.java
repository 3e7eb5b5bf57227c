/*
 * Lists the supported ad networks, each carrying a string label equal to its constant name.
 */
package com.pelvirio.pixelmon.go.ads;

public enum AdNetwork {
    ADMOB("ADMOB"),
    FACEBOOK("FACEBOOK"),
    STARTAPP("STARTAPP"),
    APPNEXT("APPNEXT"),
    DUMMY("DUMMY");

    private final String label;

    AdNetwork(String label) {
        this.label = label;
    }
}
