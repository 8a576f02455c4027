/*
 * Holds one fixed integer constant, exposed as a public static field.
 */
package at.valtano.weatherinfo;

public final class AttrIds {
    public static final int tabViewStyle = 0x7f0100ac;
}
