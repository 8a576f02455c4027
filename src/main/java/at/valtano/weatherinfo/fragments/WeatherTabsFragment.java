/*
 * Shows METAR and TAF text in two TabHost tabs, each with its own content, scroll, progress and
 * message views and a sliding drawer. The base-class state setters are overridden to apply the
 * same state to both tabs. This lets loadData switch both tabs to loading and then request current
 * weather through a MetarCallback and detail data through a TafCallback from the shared
 * WeatherDataManager. onCreateView must run before any setter, since it binds every view field and
 * registers the tab and drawer listeners. Tab changes play a slide animation and, like drawer
 * opens, call i.a().a with labels, followed by i.a().b().
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.ViewIds;
import at.valtano.weatherinfo.WeatherDataManager;
import at.valtano.weatherinfo.views.SlideDirection;
import at.valtano.weatherinfo.views.ViewAnimations;
import at.valtano.weatherinfo.views.WrappingSlidingDrawer;

import com.google.a.a.a.i;

import java.text.SimpleDateFormat;

/**
 * The View containing the METAR and TAF informations in two tabs
 */
public class WeatherTabsFragment extends BaseWeatherFragment implements TabHost.OnTabChangeListener {
    private View metarTab;
    private LinearLayout metarContent;
    private ScrollView metarScroll;
    private FrameLayout metarProgress;
    private TextView metarMessage;

    /**
     * These fields are package-visible, unlike the layout fields above, so other classes in this
     * package can reach them.
     */
    TextView metarError;
    TextView metarTemp;
    TextView metarWind;
    TextView metarPressure;
    TextView metarVisibility;

    private WrappingSlidingDrawer metarDrawer;

    private View tafTab;
    private LinearLayout tafContent;
    private ScrollView tafScroll;
    private FrameLayout tafProgress;
    private TextView tafMessage;

    TextView tafLine1;
    TextView tafLine2;
    TextView tafLine3;
    TextView tafLine4;
    TextView tafError;
    TextView tafLine5;
    TextView tafLine6;

    private WrappingSlidingDrawer tafDrawer;

    private TabHost tabHost;

    /**
     * Formats as two-digit day and month, a four-digit year, then 24-hour hours and minutes joined
     * by a colon. It is a single static instance shared by all users.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    /**
     * The label also serves as the tab tag, so onTabChanged receives "METAR" or "TAF". The layout
     * argument is the id of a view already inside the TabHost, which becomes the tab's content.
     */
    private TabHost.TabSpec addTab(int layout, String label) {
        // The indicator is inflated with no parent; the TabHost attaches it when the spec is
        // added.
        View tabIndicator = LayoutInflater.from(tabHost.getContext()).inflate(LayoutIds.tabIndicator, null);
        TextView title = (TextView) tabIndicator.findViewById(ViewIds.tabTitle);
        title.setText(label);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(label).setIndicator(tabIndicator).setContent(layout);
        tabHost.addTab(tabSpec);
        return tabSpec;
    }

    /**
     * INVISIBLE rather than GONE keeps the message's space in the layout, so the tab does not
     * shift when the message hides.
     */
    private void showMetarMessage(boolean show, String message) {
        if (show) {
            metarMessage.setText(message);
            metarMessage.setVisibility(View.VISIBLE);
        } else {
            metarMessage.setVisibility(View.INVISIBLE);
        }
    }

    final void showTafMessage(boolean show, String message) {
        if (show) {
            tafMessage.setText(message);
            tafMessage.setVisibility(View.VISIBLE);
        } else {
            tafMessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hiding also sets the error view GONE, while showing leaves it as it is, so an error stays
     * hidden until other code makes it visible again.
     */
    final void setMetarContent(boolean visible) {
        if (!visible) {
            metarError.setVisibility(View.GONE);
            metarContent.setVisibility(View.INVISIBLE);
            metarScroll.setVisibility(View.INVISIBLE);
        } else {
            metarContent.setVisibility(View.VISIBLE);
            metarScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the hide path, ViewAnimations.animateOut is called before the view is set INVISIBLE.
     */
    final void setMetarProgress(boolean showProgress) {
        if (showProgress) {
            metarProgress.setVisibility(View.VISIBLE);
        } else {
            ViewAnimations.animateOut(metarProgress);
            metarProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same rules as setMetarContent to the TAF views, including hiding tafError only
     * on the hide path.
     */
    final void setTafContent(boolean visible) {
        if (!visible) {
            tafError.setVisibility(View.GONE);
            tafContent.setVisibility(View.INVISIBLE);
            tafScroll.setVisibility(View.INVISIBLE);
        } else {
            tafContent.setVisibility(View.VISIBLE);
            tafScroll.setVisibility(View.VISIBLE);
        }
    }

    final void setTafProgress(boolean showProgress) {
        if (showProgress) {
            tafProgress.setVisibility(View.VISIBLE);
        } else {
            ViewAnimations.animateOut(tafProgress);
            tafProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Matches the tag given in addTab; any other tag, "METAR" included, takes the else branch.
        if (tabId.equals("TAF")) {
            // The first animation goes to the tab passed in, which is the one being left, and the
            // second to the tab being shown. Switching to TAF slides right to left; switching back
            // to METAR slides left to right.
            Animation[] animations = ViewAnimations.createSlideAnimations(metarTab, SlideDirection.RIGHT_LEFT);
            metarTab.setAnimation(animations[0]);
            tafTab.setAnimation(animations[1]);

            i.a().a(WeatherTabsFragment.class.getSimpleName(), "Tab Submenu", "TAF selected", 1);
            i.a().b();
        } else {
            Animation[] animations = ViewAnimations.createSlideAnimations(tafTab, SlideDirection.LEFT_RIGHT);
            tafTab.setAnimation(animations[0]);
            metarTab.setAnimation(animations[1]);

            i.a().a(WeatherTabsFragment.class.getSimpleName(), "Tab Submenu", "METAR selected", 1);
            i.a().b();
        }
    }

    @Override
    public final String getTitle() {
        return "METAR/TAF";
    }

    @Override
    public final void loadData() {
        // All three calls fan out to both tabs. They run before the loads because a cached result
        // reaches its callback inside the load call itself.
        setContentVisible(false);
        setMessage(false, null);
        setProgressVisible(true);
        // The two loads are independent, each with its own callback, so METAR and TAF results are
        // handled separately.
        WeatherDataManager.getInstance().loadCurrentWeather(getActivity(), new MetarCallback(this));
        WeatherDataManager.getInstance().loadDetail(getActivity(), new TafCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(LayoutIds.metarTafFragment, container, false);

        metarTab = rootView.findViewById(ViewIds.metarTab);
        tafTab = rootView.findViewById(ViewIds.tafTab);

        metarContent = (LinearLayout) rootView.findViewById(ViewIds.metarContent);
        metarScroll = (ScrollView) rootView.findViewById(ViewIds.metarScroll);
        metarProgress = (FrameLayout) rootView.findViewById(ViewIds.metarProgress);
        metarMessage = (TextView) rootView.findViewById(ViewIds.metarMessage);

        metarError = (TextView) rootView.findViewById(ViewIds.metarError);

        metarTemp = (TextView) rootView.findViewById(ViewIds.metarTemp);
        metarWind = (TextView) rootView.findViewById(ViewIds.metarWind);
        metarPressure = (TextView) rootView.findViewById(ViewIds.metarPressure);
        metarVisibility = (TextView) rootView.findViewById(ViewIds.metarVisibility);

        metarDrawer = (WrappingSlidingDrawer) rootView.findViewById(ViewIds.metarDrawer);
        // Each drawer gets a listener holding this fragment, which reports the drawer's opening.
        metarDrawer.setOnDrawerOpenListener(new MetarDrawerListener(this));

        tafContent = (LinearLayout) rootView.findViewById(ViewIds.tafContent);
        tafScroll = (ScrollView) rootView.findViewById(ViewIds.tafScroll);
        tafProgress = (FrameLayout) rootView.findViewById(ViewIds.tafProgress);
        tafMessage = (TextView) rootView.findViewById(ViewIds.tafMessage);

        tafError = (TextView) rootView.findViewById(ViewIds.tafError);

        tafLine3 = (TextView) rootView.findViewById(ViewIds.tafLine3);
        tafLine1 = (TextView) rootView.findViewById(ViewIds.tafLine1);
        tafLine2 = (TextView) rootView.findViewById(ViewIds.tafLine2);
        tafLine4 = (TextView) rootView.findViewById(ViewIds.tafLine4);
        tafLine5 = (TextView) rootView.findViewById(ViewIds.tafLine5);
        tafLine6 = (TextView) rootView.findViewById(ViewIds.tafLine6);

        tafDrawer = (WrappingSlidingDrawer) rootView.findViewById(ViewIds.tafDrawer);
        tafDrawer.setOnDrawerOpenListener(new TafDrawerListener(this));

        tabHost = (TabHost) rootView.findViewById(ViewIds.tabHost);
        // setup must run before addTab, since it connects the TabHost to its tab widget and
        // content frame.
        tabHost.setup();

        // METAR is added first, so it is tab index 0.
        addTab(ViewIds.metarTab, "METAR");
        addTab(ViewIds.tafTab, "TAF");

        // The listener is registered after both tabs are added, so selecting the first tab during
        // setup does not run onTabChanged with its animation and report.
        tabHost.setOnTabChangedListener(this);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Shows or hides the same message text in both tabs.
     */
    @Override
    public final void setMessage(boolean show, String message) {
        showMetarMessage(show, message);
        showTafMessage(show, message);
    }

    @Override
    public final void setContentVisible(boolean visible) {
        // Applies the visibility to both tabs' views, METAR first.
        setMetarContent(visible);
        setTafContent(visible);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Applies the progress state to both tabs; hiding runs each tab's fade-out before setting
        // it INVISIBLE.
        setMetarProgress(visible);
        setTafProgress(visible);
    }
}
