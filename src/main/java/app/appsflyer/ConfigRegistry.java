/*
 * Builds, once at class load, a map from the key home_config to the value A through
 * DateUtils.singletonMap.
 */
package app.appsflyer;

import app.callbacks.DateUtils;

import java.util.Map;

public abstract class ConfigRegistry {
    public static final Map homeConfig;

    static {
        homeConfig = DateUtils.singletonMap("home_config", "A");
    }
}
