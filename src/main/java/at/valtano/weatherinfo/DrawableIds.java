/*
 * Holds one fixed integer constant, exposed as a public static field.
 */
package at.valtano.weatherinfo;

public final class DrawableIds {
    public static final int drawableId = 0x7f020042;
}
