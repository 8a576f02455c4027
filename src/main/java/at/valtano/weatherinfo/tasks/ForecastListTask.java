/*
 * Builds one list for the news tab. It holds the items NewsLoader returns for the configured
 * title, then, in feed order, the events of the configured feed dated after the moment of loading.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.data.InfoItem;
import at.valtano.weatherinfo.data.feed.FeedItem;
import at.valtano.weatherinfo.data.feed.FeedParser;
import at.valtano.weatherinfo.data.news.NewsLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads the newest news item and the upcoming events as one list.
 */
public class ForecastListTask extends DataTask {

    public ForecastListTask(Context context, DataCallback callback, DataSource source) {
        super(context, callback, source);
    }

    @Override
    Object load(String... params) throws Exception {
        List<InfoItem> items = new ArrayList<InfoItem>(new NewsLoader().load(AppConfig.getString("RetreiveRSSInfoTask.rss_title")));
        FeedParser parser = new FeedParser();
        // Taken once, so every event is compared with the same instant. Because after is strict,
        // an event dated exactly now is dropped.
        Date now = new Date();
        for (FeedItem event : parser.parse(AppConfig.getString("RetreiveRSSInfoTask.rss_feed")).getItems()) {
            if (event.getDate().after(now)) {
                items.add(event);
            }
        }
        parser.close();
        return items;
    }
}
