/*
 * Subclasses supply load. doInBackground runs it off the UI thread and turns any exception into
 * null. onPostExecute then, on the UI thread, stores the result with the data source under
 * resultKey before it calls the callback. fetch and fetchText provide the download step for
 * subclasses and for other tasks.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a result in the background, then hands it to the data source and to the callback. A
 * load that fails hands on null.
 */
public abstract class DataTask extends AsyncTask<String, Void, Object> {
    private final DataCallback callback;
    private final DataSource source;

    DataTask(Context context, DataCallback callback, DataSource source) {
        this.callback = callback;
        this.source = source;
    }

    /**
     * Runs on the background thread and may throw anything; doInBackground logs the exception and
     * replaces the result with null.
     */
    abstract Object load(String... params) throws Exception;

    /**
     * The class under which the data source stores the result.
     */
    Class resultKey() {
        // Defaults to the running subclass, such as CurrentWeatherTask.class for the METAR result.
        return getClass();
    }

    /**
     * Reads all bytes served at the URL.
     */
    public static byte[] fetch(String url) throws IOException {
        // Any IOException reaches the caller, and the finally block closes the stream in every
        // case.
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8192-byte chunks until read returns -1; for example, a 20000-byte body
            // takes at least three reads.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Reads the text served at the URL that the app configuration gives under the key.
     */
    static String fetchText(String key) throws IOException {
        // Decodes the bytes as UTF-8, whatever charset the server declares.
        return new String(fetch(AppConfig.getString(key)), "UTF-8");
    }

    @Override
    protected final Object doInBackground(String... params) {
        try {
            return load(params);
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "Loading failed", e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is passed as a single vararg, so a null result still arrives as a one-element
        // array; the source receives it before the callback runs.
        source.storeResult(resultKey(), result);
        callback.onResult(result);
    }
}
