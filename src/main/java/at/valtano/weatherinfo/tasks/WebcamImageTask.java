/*
 * Fetches the bytes at params[0], so one parameter is required. Decodes them with BitmapFactory,
 * whose decodeByteArray returns null when the bytes are no image.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;
import android.graphics.BitmapFactory;

import at.valtano.weatherinfo.DataCallback;

/**
 * Loads the image at the URL it is executed with; null when no image is served there.
 */
public class WebcamImageTask extends DataTask {

    public WebcamImageTask(Context context, DataCallback callback, DataSource source) {
        super(context, callback, source);
    }

    @Override
    Object load(String... params) throws Exception {
        byte[] image = fetch(params[0]);
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
