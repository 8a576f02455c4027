/*
 * Implemented by the page callbacks; DataTask calls onResult once for each finished load.
 */
package at.valtano.weatherinfo;

/**
 * Receives the result of a load; a null result means that nothing could be loaded.
 */
public interface DataCallback {
    void onResult(Object result);
}
