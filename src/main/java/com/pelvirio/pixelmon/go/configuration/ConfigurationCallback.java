/*
 * Single callback with no arguments, signalling that a configuration is ready.
 */
package com.pelvirio.pixelmon.go.configuration;

public interface ConfigurationCallback {
    void onConfigurationReady();
}
