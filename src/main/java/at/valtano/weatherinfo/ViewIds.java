/*
 * Exposes view resource ids from the generated R class as constants. Each takes the R id of its
 * own name, except toolbar and refresh, whose R names differ. The ids are grouped by page: shared
 * ones first, then radar, weather, METAR and TAF, then the list item views.
 */
package at.valtano.weatherinfo;

import at.valtano.weatherinfo.lolw.R;

public final class ViewIds {
    public static final int pager = R.id.pager;
    public static final int indicator = R.id.indicator;
    /**
     * Code uses the name toolbar while the layout defines detail_view_toolbar, so a renamed layout
     * id must also be changed here.
     */
    public static final int toolbar = R.id.detail_view_toolbar;
    public static final int refresh = R.id.menu_refresh;

    /**
     * Named after BaseWeatherFragment's progress, content and message views; the radar, weather,
     * METAR and TAF groups below each have their own three.
     */
    public static final int progress_layout = R.id.progress_layout;
    public static final int content_layout = R.id.content_layout;
    public static final int message_text = R.id.message_text;
    public static final int single_weather_info = R.id.single_weather_info;
    public static final int webcam_image = R.id.webcam_image;

    public static final int radarProgress = R.id.radarProgress;
    public static final int radarContent = R.id.radarContent;
    public static final int radarMessage = R.id.radarMessage;
    public static final int radarImage = R.id.radarImage;
    public static final int radarBackground = R.id.radarBackground;

    public static final int weatherProgress = R.id.weatherProgress;
    public static final int weatherContent = R.id.weatherContent;
    public static final int weatherMessage = R.id.weatherMessage;
    /**
     * One id for the current weather and three for the following days, matching the four views
     * WeatherLoaderCallback fills.
     */
    public static final int currentWeather = R.id.currentWeather;
    public static final int todayWeather = R.id.todayWeather;
    public static final int tomorrowWeather = R.id.tomorrowWeather;
    public static final int dayAfterWeather = R.id.dayAfterWeather;

    public static final int tabHost = R.id.tabHost;
    public static final int tabTitle = R.id.tabTitle;
    public static final int metarTab = R.id.metarTab;
    public static final int metarScroll = R.id.metarScroll;
    public static final int metarContent = R.id.metarContent;
    public static final int metarProgress = R.id.metarProgress;
    public static final int metarMessage = R.id.metarMessage;
    /**
     * Named like the error lines that MetarCallback and TafCallback make visible when a load hands
     * on null.
     */
    public static final int metarError = R.id.metarError;
    /**
     * Four METAR text ids, one for each text MetarCallback sets: temperature, wind, QNH and
     * visibility.
     */
    public static final int metarTemp = R.id.metarTemp;
    public static final int metarWind = R.id.metarWind;
    public static final int metarPressure = R.id.metarPressure;
    public static final int metarVisibility = R.id.metarVisibility;
    public static final int metarDrawer = R.id.metarDrawer;
    public static final int tafTab = R.id.tafTab;
    public static final int tafScroll = R.id.tafScroll;
    public static final int tafContent = R.id.tafContent;
    public static final int tafProgress = R.id.tafProgress;
    public static final int tafMessage = R.id.tafMessage;
    public static final int tafError = R.id.tafError;
    /**
     * Six TAF line ids, matching the six line views TafCallback fills; forecast lines past the
     * sixth have no view.
     */
    public static final int tafLine1 = R.id.tafLine1;
    public static final int tafLine2 = R.id.tafLine2;
    public static final int tafLine3 = R.id.tafLine3;
    public static final int tafLine4 = R.id.tafLine4;
    public static final int tafLine5 = R.id.tafLine5;
    public static final int tafLine6 = R.id.tafLine6;
    public static final int tafDrawer = R.id.tafDrawer;

    /**
     * Named after InfoItem's date, pilot and text, for the list item that news and events share.
     */
    public static final int date = R.id.date;
    public static final int sectionLabel = R.id.sectionLabel;
    public static final int pilot = R.id.pilot;
    public static final int text = R.id.text;
}
