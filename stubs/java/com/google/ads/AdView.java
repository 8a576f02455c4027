/*
 * publisherId is ignored, and loadAd and destroy are empty; only a labelled grey box shows.
 */
package com.google.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, not the service itself: it fetches no ads and
 * shows a plain banner of the given size.
 */
public class AdView extends TextView {

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new LinearLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE0E0E0);
        setTextColor(0xFF303030);
        setText("Anzeige");
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
