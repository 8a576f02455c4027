/*
 * Creates the 300 ms animations for switching the METAR/TAF tabs and for fading out progress
 * views. Callers start the returned slide pair themselves.
 */
package at.valtano.weatherinfo.views;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the METAR/TAF tabs and of their progress views.
 */
public final class ViewAnimations {
    private static final int DURATION = 300;

    private ViewAnimations() {
    }

    /**
     * [0] slides the leaving tab out by the view's width, [1] slides the entering tab in behind it.
     */
    public static Animation[] createSlideAnimations(View view, SlideDirection direction) {
        // Uses the view's current width, which is 0 before layout, so no slide moves then. For a
        // 480 px view, LEFT_RIGHT gives an outgoing slide from 0 to 480 and an incoming one from
        // -480 to 0.
        int distance = direction == SlideDirection.LEFT_RIGHT ? view.getWidth() : -view.getWidth();
        Animation[] animations = {new TranslateAnimation(0, distance, 0, 0), new TranslateAnimation(-distance, 0, 0, 0)};
        for (Animation animation : animations) {
            animation.setDuration(DURATION);
        }
        return animations;
    }

    /**
     * Fades the view out.
     */
    public static void animateOut(View view) {
        Animation fade = new AlphaAnimation(1, 0);
        fade.setDuration(DURATION);
        view.startAnimation(fade);
    }
}
