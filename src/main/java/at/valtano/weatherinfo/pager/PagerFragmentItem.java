/*
 * BaseWeatherFragment implements it and leaves both methods to its subclasses.
 */
package at.valtano.weatherinfo.pager;

/**
 * A page of the main screen's pager: its tab title and the load of its data.
 */
public interface PagerFragmentItem {
    String getTitle();

    void loadData();
}
