/*
 * Keeps the bundle name in a static field and looks up each key in that bundle on every call.
 */
package at.valtano.weatherinfo.config;

import java.util.ResourceBundle;

/**
 * Reads the app's settings (the data URLs) from the messages bundle named by setBundleName.
 */
public final class AppConfig {
    private static String bundleName;

    /**
     * Must run before the first getString; the name then holds for the whole process.
     */
    public static void setBundleName(String name) {
        bundleName = name;
    }

    public static String getString(String key) {
        // A null bundle name makes getBundle throw NullPointerException, and an absent key throws
        // MissingResourceException; a DataTask load turns either into a null result.
        return ResourceBundle.getBundle(bundleName).getString(key);
    }
}
