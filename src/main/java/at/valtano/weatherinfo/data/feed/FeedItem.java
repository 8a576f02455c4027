/*
 * Carries a parsed RSS item's values unchanged; NewsLoader copies the newest one into a NewsItem.
 */
package at.valtano.weatherinfo.data.feed;

import android.net.Uri;

import at.valtano.weatherinfo.data.InfoItem;

import java.util.Date;

/**
 * An item of an RSS feed; in the events feed, its date is the event's date.
 */
public class FeedItem extends InfoItem {

    public FeedItem(Date date, String pilot, String text, Uri link) {
        super(date, pilot, text, link);
    }
}
