/*
 * Declares an empty final class that has no fields or methods.
 */
package at.valtano.weatherinfo;

public final class ReservedIds {
}
