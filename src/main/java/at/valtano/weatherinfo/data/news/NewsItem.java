/*
 * Wraps an InfoItem's values under a name that reads the date as the publication time.
 */
package at.valtano.weatherinfo.data.news;

import at.valtano.weatherinfo.data.InfoItem;

import java.util.Date;

/**
 * A news item; its date is the time it was published.
 */
public class NewsItem extends InfoItem {

    /**
     * Copies the four values from any InfoItem, which is how NewsLoader turns a FeedItem into
     * news.
     */
    public NewsItem(InfoItem item) {
        super(item.getDate(), item.getPilot(), item.getText(), item.getLink());
    }

    public Date getPublishDate() {
        return getDate();
    }
}
