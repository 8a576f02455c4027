/*
 * Shows the radar tab. onCreateView binds the shared progress, content and message views plus two
 * GifDecoderView instances. Every view creation then triggers loadData, which switches to the
 * progress state and starts a RadarLoaderTask that is given this fragment.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.ViewIds;
import at.valtano.weatherinfo.radar.GifDecoderView;

/**
 * Fragment containing the weather radar view
 */
public class RadarFragment extends BaseWeatherFragment {
    GifDecoderView radarImage;
    GifDecoderView radarBackground;

    private int frameIndex;


    /**
     * returns the title of the Fragment
     *
     * @return title, shown in the Action Bar
     */
    @Override
    public final String getTitle() {
        return "Wetterradar";
    }

    @Override
    public final void loadData() {
        // Hides the content, shows progress and clears any old message before loading, so an
        // earlier result or error is not left on screen.
        setContentVisible(false);
        setProgressVisible(true);
        setMessage(false, null);
        // Each load starts again from frame 0, set before the task is created.
        frameIndex = 0;

        RadarLoaderTask radarTask = new RadarLoaderTask(this);
        radarTask.execute();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(LayoutIds.radarFragment, container, false);
        // Assigns the inherited progressView, contentView and messageView fields from this layout.
        progressView = rootView.findViewById(ViewIds.radarProgress);
        contentView = rootView.findViewById(ViewIds.radarContent);
        messageView = (TextView) rootView.findViewById(ViewIds.radarMessage);
        radarImage = (GifDecoderView) rootView.findViewById(ViewIds.radarImage);
        radarBackground = (GifDecoderView) rootView.findViewById(ViewIds.radarBackground);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads again each time the view is created, since onCreateView has just replaced the view
        // fields.
        loadData();
    }
}
