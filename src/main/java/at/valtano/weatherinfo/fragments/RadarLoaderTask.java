/*
 * Loads two GIFs on a background thread and hands them, on the UI thread, to the fragment's
 * radarImage and radarBackground views; success shows the content and any failure shows the
 * message.
 */
package at.valtano.weatherinfo.fragments;

import android.os.AsyncTask;
import android.util.Log;

import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.tasks.DataTask;

import java.io.IOException;

/**
 * Loads the radar GIF and its background, shows them and hides the progress; on failure shows a
 * message instead.
 */
final class RadarLoaderTask extends AsyncTask<Void, Void, byte[][]> {
    final RadarFragment fragment;

    RadarLoaderTask(RadarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected byte[][] doInBackground(Void... params) {
        try {
            // Fetches the radar first and the background second; an IOException on either gives
            // null, so both are shown or neither.
            return new byte[][]{DataTask.fetch(AppConfig.getString("RetreiveRadarInfoTask.url_radar")),
                    DataTask.fetch(AppConfig.getString("RetreiveRadarInfoTask.url_background"))};
        } catch (IOException e) {
            Log.w("RadarLoaderTask", "Radar not loaded", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[][] gifs) {
        fragment.setProgressVisible(false);
        // Short-circuits: if the radar data is no GIF, the background is not set, and the content
        // is shown only when both decode.
        if (gifs != null && fragment.radarImage.setGif(gifs[0]) && fragment.radarBackground.setGif(gifs[1])) {
            fragment.setContentVisible(true);
        } else {
            fragment.setMessage(true, "Das Wetterradar ist momentan nicht verfügbar");
        }
    }
}
