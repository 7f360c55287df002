/*
 * Looks up keys in a Properties table that is loaded on the first call and kept for every later
 * lookup.
 */
package com.sybevio.app.sdk.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The shipped settings: poolsdk.properties on the class path.
 */
public class PoolSdkConfig {
    private static Properties config;

    public static synchronized String getConfigByKey(String key) {
        if (config == null) {
            config = new Properties();
            try (InputStream in = PoolSdkConfig.class.getResourceAsStream("/poolsdk.properties")) {
                // An IOException is only logged; config is already set by then, so later calls
                // never retry the load.
                config.load(in);
            } catch (IOException e) {
                PoolSdkLog.logError("poolsdk.properties: " + e);
            }
        }
        return config.getProperty(key);
    }
}
