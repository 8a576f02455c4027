/*
 * Holds the parsed items in a list that getItems returns itself, so FeedParser fills the feed by
 * adding to that list.
 */
package at.valtano.weatherinfo.data.feed;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an RSS feed, in the feed's order.
 */
public class Feed {
    private final List<FeedItem> items = new ArrayList<FeedItem>();

    public List<FeedItem> getItems() {
        return items;
    }
}
