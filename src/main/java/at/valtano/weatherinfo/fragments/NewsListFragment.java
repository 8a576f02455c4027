package at.valtano.weatherinfo.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import at.valtano.weatherinfo.WeatherDataManager;
import at.valtano.weatherinfo.data.InfoItem;
import at.valtano.weatherinfo.data.feed.FeedItem;
import at.valtano.weatherinfo.data.news.NewsItem;
import at.valtano.weatherinfo.pager.PagerFragmentItem;

import com.google.a.a.a.i;

/**
 * Fragment holding list view of news entries
 */
public class NewsListFragment extends ListFragment implements PagerFragmentItem {

    /**
     * Sets the title of the fragment to be shown.
     *
     * @return the title of the fragment
     */
    @Override
    public final String getTitle() {
        return "News";
    }

    @Override
    public final void loadData() {
        // The news list is filled from the forecast data. NewsListCallback treats the result as a
        // List.
        WeatherDataManager.getInstance().loadForecasts(getActivity(), new NewsListCallback(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Defines actions when clicked at feed entry
     */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // is called after the news entry in list has been clicked
        InfoItem feedEntry = (InfoItem) l.getAdapter().getItem(position);

        Intent toDetailScreen;
        if (feedEntry instanceof FeedItem) {
            Uri articleLink = feedEntry.getLink();
            toDetailScreen = new Intent(Intent.ACTION_VIEW, articleLink);
            i.a().a(NewsListFragment.class.getSimpleName(), "RSSItem", articleLink.toString(), 1);
            startActivity(toDetailScreen);
        } else if (feedEntry instanceof NewsItem) {
            // opens the Facebook app if installed, otherwise the web page
            try {
                // Throws when the package is not installed. The catch then falls back to the web
                // page.
                getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                toDetailScreen = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
                i.a().a(NewsListFragment.class.getSimpleName(), "Tweet", "Facebook App Opened", 1);
            } catch (Exception e) {
                toDetailScreen = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page"));
                i.a().a(NewsListFragment.class.getSimpleName(), "Tweet", "Facebook Web Opened", 1);
            }

            startActivity(toDetailScreen);
        }
        i.a().b();
    }
}
