/*
 * Holds the constant that the tabbed activity inflates as its options menu.
 */
package at.valtano.weatherinfo;

public final class MiscIds {

    public static final int mainMenu = 0x7f0e0000;
}
