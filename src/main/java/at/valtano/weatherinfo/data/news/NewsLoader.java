/*
 * Parses the feed with FeedParser and keeps only its latest item, so the list it returns has zero
 * or one news item.
 */
package at.valtano.weatherinfo.data.news;

import at.valtano.weatherinfo.data.feed.FeedItem;
import at.valtano.weatherinfo.data.feed.FeedParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the newest news item of an RSS feed; a feed that cannot be read gives none.
 */
public class NewsLoader {

    public List<NewsItem> load(String url) {
        FeedParser parser = new FeedParser();
        List<NewsItem> news = new ArrayList<NewsItem>();
        for (FeedItem item : parser.parse(url).getItems()) {
            // Replaces the kept item only for a strictly later date, so among equal dates the
            // first in feed order stays; for example, with items A, B older than A, and C newer
            // than both, C is kept.
            if (news.isEmpty() || item.getDate().after(news.get(0).getPublishDate())) {
                news.clear();
                news.add(new NewsItem(item));
            }
        }
        // Closes the stream that parse left open, also after a failed parse.
        parser.close();
        return news;
    }
}
