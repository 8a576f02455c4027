package at.valtano.weatherinfo.fragments;

import android.graphics.Bitmap;

/**
 * Callback for a loaded bitmap.
 */
public abstract class WeatherBaseCallback extends ResultCallback<Bitmap> {
}
