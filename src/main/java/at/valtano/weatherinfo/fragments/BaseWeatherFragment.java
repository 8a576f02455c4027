/*
 * Gives each pager page the shared load states of progress, content and message, toggled through
 * three setters. Subclasses implement the two-argument onCreateView, which the framework reaches
 * through the final three-argument one. They must assign the three view fields there before any
 * setter runs.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.valtano.weatherinfo.pager.PagerFragmentItem;

/**
 * A pager page with a progress view, a content view and a message view, which its subclass
 * looks up in the two-argument onCreateView.
 */
public abstract class BaseWeatherFragment extends Fragment implements PagerFragmentItem {
    View progressView;
    View contentView;
    TextView messageView;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Final, so subclasses cannot bypass the two-argument form; the saved state bundle is not
     * passed on.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public void setProgressVisible(boolean visible) {
        // GONE also frees the layout space of the progress view.
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentVisible(boolean visible) {
        // INVISIBLE keeps the content's space, so hiding it does not shift the layout.
        contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMessage(boolean show, String message) {
        messageView.setText(message);
        messageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
