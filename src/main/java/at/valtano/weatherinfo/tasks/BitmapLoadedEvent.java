/*
 * Has no members, and its private constructor allows no instances.
 */
package at.valtano.weatherinfo.tasks;

/**
 * The key under which a loaded bitmap is stored together with its URL.
 */
public final class BitmapLoadedEvent {
    private BitmapLoadedEvent() {
    }
}
