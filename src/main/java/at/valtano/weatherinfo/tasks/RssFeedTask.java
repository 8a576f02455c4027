/*
 * Downloads and parses the configured weather feed XML with the platform DOM parser and hands the
 * root element to RssFeed. A missing current element or an unparsable forecast date fails the load
 * with a ParseException.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.weather.entries.RssFeed;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Loads the weather feed: current conditions and the forecast days.
 */
public class RssFeedTask extends DataTask {

    public RssFeedTask(Context context, DataCallback callback, DataSource source) {
        super(context, callback, source);
    }

    @Override
    Object load(String... params) throws Exception {
        return new RssFeed(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(AppConfig.getString("RetreiveWeatherInfoTask.url_weather")).getDocumentElement());
    }
}
