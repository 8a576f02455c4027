/*
 * Holds the four values that a news or event entry shows, each set once in the constructor;
 * NewsItem and FeedItem add only how the date is read.
 */
package at.valtano.weatherinfo.data;

import android.net.Uri;

import java.util.Date;

/**
 * An entry of the news list: its date, its author (the pilot), its text and its link.
 */
public abstract class InfoItem {
    private final Date date;
    private final String pilot;
    private final String text;
    private final Uri link;

    /**
     * Stores the values as given, without checks; NewsLoader and InitialSortComparator compare
     * dates, so those items need a non-null date.
     */
    protected InfoItem(Date date, String pilot, String text, Uri link) {
        this.date = date;
        this.pilot = pilot;
        this.text = text;
        this.link = link;
    }

    public Date getDate() {
        return date;
    }

    public String getPilot() {
        return pilot;
    }

    public String getText() {
        return text;
    }

    public Uri getLink() {
        return link;
    }
}
