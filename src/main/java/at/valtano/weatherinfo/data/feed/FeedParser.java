/*
 * Downloads an RSS document, reads each item element into a FeedItem and collects the items in a
 * Feed. The opened stream is kept in a field and parse leaves it open, so close must be called
 * after parse; NewsLoader does so. Every failure is logged and ends the loop, which leaves the
 * items read so far.
 */
package at.valtano.weatherinfo.data.feed;

import android.net.Uri;
import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the items of an RSS 2.0 feed: pubDate, author, description and link.
 */
public class FeedParser {
    /**
     * Set by each parse and read by close, the only place where it is closed.
     */
    private InputStream stream;

    /**
     * A feed that cannot be loaded or read gives the items read before the fault, or none.
     */
    public Feed parse(String url) {
        Feed feed = new Feed();
        try {
            stream = new URL(url).openStream();
            // getElementsByTagName finds item elements at any depth in document order, so the
            // feed's order is kept.
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
                    .getElementsByTagName("item");
            // "z" also reads the numeric zones of RFC 822, such as +0100.
            SimpleDateFormat rssDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            for (int index = 0; index < items.getLength(); index++) {
                Element item = (Element) items.item(index);
                // A missing pubDate gives the empty string, and rssDate.parse throws on it or on a
                // malformed date, which skips the remaining items.
                feed.getItems().add(new FeedItem(rssDate.parse(text(item, "pubDate")), text(item, "author"),
                        text(item, "description"), Uri.parse(text(item, "link"))));
            }
        } catch (Exception e) {
            // Catches every exception, so callers always get a feed and never an exception.
            Log.w("FeedParser", "Feed not read: " + url, e);
        }
        return feed;
    }

    /**
     * Takes the trimmed text of the first element with the tag below the item; an absent tag gives
     * the empty string, so a missing link becomes Uri.parse of the empty string.
     */
    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }

    /**
     * Does nothing when parse never opened a stream; a failed close is only logged.
     */
    public void close() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            Log.w("FeedParser", "Feed not closed", e);
        }
    }
}
