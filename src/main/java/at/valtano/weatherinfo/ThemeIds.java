/*
 * Holds the two theme constants that the tabbed activity chooses between by platform version.
 */
package at.valtano.weatherinfo;

public final class ThemeIds {
    public static final int legacyTheme = 0x7f0c00fa;
    public static final int holoTheme = 0x7f0c00f9;
}
