/*
 * Exposes layout resource ids from the generated R class as constants under shorter names, so
 * other code refers to layouts through this class.
 */
package at.valtano.weatherinfo;

import at.valtano.weatherinfo.lolw.R;

public final class LayoutIds {
    public static final int tabbedActivity = R.layout.tabbed_activity;
    public static final int fragment_webcam = R.layout.fragment_webcam;
    public static final int radarFragment = R.layout.radar_fragment;
    public static final int weatherFragment = R.layout.weather_fragment;
    public static final int metarTafFragment = R.layout.metar_taf_fragment;
    public static final int tabIndicator = R.layout.tab_indicator;
    /**
     * News items and events share one list item layout.
     */
    public static final int eventListItem = R.layout.event_list_item;
    /**
     * Holds the same value as eventListItem, so any change to that layout alters both lists.
     */
    public static final int newsListItem = R.layout.event_list_item;
}
