/*
 * Loads a webcam image and the current weather through the WeatherDataManager singleton and shows
 * both on one page. onCreateView binds the inherited progress, content and message views plus the
 * webcam image and info view into fields. onViewCreated then calls loadData, so those fields are
 * set before any callback can use them. Only the webcam request switches between progress, content
 * and error message. The weather request just fills the info view and logs its failure.
 */
package at.valtano.weatherinfo.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.ViewIds;
import at.valtano.weatherinfo.WeatherDataManager;
import at.valtano.weatherinfo.model.weather.WeatherData;
import at.valtano.weatherinfo.views.SingleWeatherInfoView;

import org.apache.http.HttpResponse;

public class WebcamFragment extends BaseWeatherFragment {

    int loadAttempts;
    ImageView webcamImage;
    SingleWeatherInfoView webcamView;

    private void updateWeatherInfo(WeatherData weatherData) {
        webcamView.setTemperature(weatherData.getTemperature());
        webcamView.setHumidity(weatherData.getHumidity());

        // Wind is only shown when a speed is available; km/h is converted to m/s
        double windSpeed = weatherData.getWindSpeed();
        if (windSpeed != -1.0) {
            String windDirection = weatherData.getWindDirection();
            // A speed of -1.0 means none was given. Otherwise it is divided by 3.6 and rounded,
            // e.g. 36 km/h gives 10 m/s and 20 km/h gives 5.56, so 6.
            webcamView.setWind((int) Math.round(windSpeed / 3.6), windDirection);
        }

        webcamView.setPressure(weatherData.getPressure());
        webcamView.setIcon(weatherData.getIcon());
        webcamView.setDescription(weatherData.getDescription());
        webcamView.setTitle("Aktuell");
        webcamView.setTime(weatherData.getTime());
    }

    @Override
    public String getTitle() {
        return "Live Webcam";
    }

    @Override
    public void loadData() {

        // Progress is shown before either request starts. The webcam callback hides it again.
        setContentVisible(false);
        setProgressVisible(true);
        setMessage(false, null);

        // Counts webcam failures since the last loadData call.
        loadAttempts = 0;

        WeatherDataManager.getInstance().loadWebcam(getContext(), new WeatherBaseCallback() {
            @Override
            public void onSuccess(final Bitmap responseBitmap, HttpResponse response) {
                // The image is set, then progress hides and the content shows.
                webcamImage.setImageBitmap(responseBitmap);
                setProgressVisible(false);
                setContentVisible(true);
            }

            @Override
            public void onFailure(Exception e) {
                loadAttempts++;
                setContentVisible(false);
                setProgressVisible(false);
                // On failure, both progress and content stay hidden, so only the message is
                // visible until the next loadData call.
                setMessage(true, "Die Webcam ist momentan nicht verfügbar");
            }

        });

        WeatherDataManager.getInstance().loadCurrentWeather(getContext(), new WeatherDataCallback() {
            @Override
            public void onSuccess(final WeatherData weatherData, HttpResponse response) {
                // Visibility is not touched here, so the info view may fill while the content is
                // still hidden behind the progress view.
                updateWeatherInfo(weatherData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.fragment_webcam, container, false);

        progressView = view.findViewById(ViewIds.progress_layout);
        contentView = view.findViewById(ViewIds.content_layout);
        messageView = (TextView) view.findViewById(ViewIds.message_text);
        webcamView = (SingleWeatherInfoView) view
                .findViewById(ViewIds.single_weather_info);
        webcamImage = (ImageView) view.findViewById(ViewIds.webcam_image);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    String[] directions = {"N", "NE", "E", "SE", "S", "SW", "W", "NW", "N"};
}
