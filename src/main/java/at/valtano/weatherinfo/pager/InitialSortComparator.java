/*
 * Orders by type first, news before events, then by date: newest first for news, earliest first
 * for events.
 */
package at.valtano.weatherinfo.pager;

import at.valtano.weatherinfo.data.InfoItem;
import at.valtano.weatherinfo.data.news.NewsItem;

import java.util.Comparator;

/**
 * Orders the adapter's entries: the news first, newest first, then the events, soonest first.
 */
class InitialSortComparator implements Comparator<InfoItem> {

    InitialSortComparator(EventListAdapter adapter) {
    }

    @Override
    public int compare(InfoItem first, InfoItem second) {
        boolean firstIsNews = first instanceof NewsItem;
        // Anything that is not a NewsItem counts as an event.
        if (firstIsNews != second instanceof NewsItem) {
            return firstIsNews ? -1 : 1;
        }
        // For news the arguments are swapped; for example, of two news items the later-dated one
        // sorts first, while of two events the earlier-dated one does.
        return firstIsNews ? second.getDate().compareTo(first.getDate()) : first.getDate().compareTo(second.getDate());
    }
}
