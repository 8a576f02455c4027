/*
 * Tests each of the five tabs on the stub data or on files changed per test, and the sorting of
 * EventListAdapter. The helpers read a text view's text or an image view's bitmap by id, and build
 * RSS documents with items at given hour offsets from now.
 */
package at.valtano.weatherinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;

import at.valtano.weatherinfo.data.feed.FeedItem;
import at.valtano.weatherinfo.data.news.NewsItem;
import at.valtano.weatherinfo.fragments.NewsListFragment;
import at.valtano.weatherinfo.lolw.FlugwetterWelsActivity;
import at.valtano.weatherinfo.lolw.R;
import at.valtano.weatherinfo.pager.EventListAdapter;

import com.google.a.a.a.i;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubs.Start;

public class TabsTest extends AppTestBase {
    /**
     * One hour in milliseconds, 60 × 60 × 1000.
     */
    private static final long HOUR = 3600000L;

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Bitmap bitmap(View root, int id) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }

    private static String rss(long... hoursFromNow) {
        // Locale.US fixes English day and month names, so the pubDate text does not depend on the
        // default locale.
        SimpleDateFormat rssDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        StringBuilder rss = new StringBuilder("<rss><channel>");
        for (long hours : hoursFromNow) {
            // Each item's date is now plus hours × HOUR, so -2 gives an item two hours old. Its
            // description and link carry the offset, so 48 shows as "in 48 h" and links to a path
            // ending in 48.
            rss.append("<item><description>in ").append(hours).append(" h</description><author>pilot</author><link>http://127.0.0.1/")
                    .append(hours).append("</link><pubDate>").append(rssDate.format(new Date(System.currentTimeMillis() + hours * HOUR)))
                    .append("</pubDate></item>");
        }
        return rss.append("</channel></rss>").toString();
    }

    @Test
    public void webcamTabShowsTheImageAndTheCurrentWeather() throws Exception {
        // 27010MPS is wind from 270° at 10 m/s, shown as W. 05/01 gives 5 °C, and Q1015 gives 1015
        // hPa.
        serve("metar.txt", "METAR LOWL 151220Z 27010MPS 9999 FEW030 05/01 Q1015");
        View webcam = page(mainScreen(), 0).getView();
        // The bitmap must have the stub image's 320 × 240 size, and the content layout must have
        // replaced the progress layout.
        assertEquals(320, bitmap(webcam, R.id.webcam_image).getWidth());
        assertEquals(240, bitmap(webcam, R.id.webcam_image).getHeight());
        assertEquals(View.VISIBLE, webcam.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, webcam.findViewById(R.id.progress_layout).getVisibility());
        // startsWith leaves room for the time line and any info lines after the description.
        assertTrue(shown(webcam.findViewById(R.id.single_weather_info)).startsWith(
                "Aktuell\n[Bild 48x48 partly_cloudy]\n5 °C\nWind 10 m/s W\nLuftfeuchtigkeit 75 %\n1015 hPa\nLeicht bewölkt\n"));
    }

    @Test
    public void radarTabShowsTheGifFramesInTurn() throws Exception {
        View radar = page(mainScreen(), 1).getView();
        Bitmap first = bitmap(radar, R.id.radarImage);
        assertEquals(120, first.getWidth());
        assertEquals(90, bitmap(radar, R.id.radarBackground).getHeight());
        assertEquals(View.VISIBLE, radar.findViewById(R.id.radarContent).getVisibility());
        // 500 ms of main looper time must advance the frame radarImage shows.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // At x 45 each frame differs from the one before: green, yellow, white.
        assertNotEquals(first.getPixel(45, 45), bitmap(radar, R.id.radarImage).getPixel(45, 45));
    }

    @Test
    public void weatherTabShowsTheFeedAndEachValueOnceAfterARefresh() throws Exception {
        FlugwetterWelsActivity activity = mainScreen();
        View weather = page(activity, 2).getView();
        // The refresh below must leave these texts identical, which proves no line is added twice.
        String current = "Aktuell\n[Bild 48x48 partly_cloudy]\n5 °C\nWind 5 m/s W\nLuftfeuchtigkeit 76 %\nLuftdruck 1015 hPa\n";
        String dayAfter = "Do.\n[Bild 48x48 clear]\nWind 2 m/s N\nLuftfeuchtigkeit 65 %\n";
        assertEquals(current, shown(weather.findViewById(R.id.currentWeather)));
        assertEquals("Di.\n[Bild 48x48 cloudy]\nWind 4 m/s W\nLuftfeuchtigkeit 80 %\n", shown(weather.findViewById(R.id.todayWeather)));
        assertTrue(shown(weather.findViewById(R.id.tomorrowWeather)).startsWith("Mi.\n"));
        assertEquals(dayAfter, shown(weather.findViewById(R.id.dayAfterWeather)));
        // Drives the refresh through onOptionsItemSelected with the toolbar's refresh item.
        activity.onOptionsItemSelected(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.detail_view_toolbar))
                .getMenu().findItem(R.id.menu_refresh));
        Start.settle();
        assertEquals(current, shown(weather.findViewById(R.id.currentWeather)));
        assertEquals(dayAfter, shown(weather.findViewById(R.id.dayAfterWeather)));
    }

    @Test
    public void metarTafTabShowsTheValuesAndTheLinesAndReportsItsTabsAndDrawers() throws Exception {
        View tabs = page(mainScreen(), 3).getView();
        // 9999 in the METAR means 10 km or more; the other values follow from 27010MPS, 05/.. and
        // Q1015.
        assertEquals("5 °C|10 m/s W|QNH 1015 hPa|10 km oder mehr", text(tabs, R.id.metarTemp) + "|" + text(tabs, R.id.metarWind)
                + "|" + text(tabs, R.id.metarPressure) + "|" + text(tabs, R.id.metarVisibility));
        assertEquals("TAF LOWL 151100Z 1512/1618 27012KT 9999 FEW030", text(tabs, R.id.tafLine1));
        assertEquals("FM161200 30010KT CAVOK", text(tabs, R.id.tafLine5));
        assertEquals(View.GONE, tabs.findViewById(R.id.tafLine6).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.metarError).getVisibility());

        TabHost host = (TabHost) tabs.findViewById(R.id.tabHost);
        // Switching to tab 1 and back must give the entering tab an animation each time.
        host.setCurrentTab(1);
        assertNotNull(tabs.findViewById(R.id.tafTab).getAnimation());
        host.setCurrentTab(0);
        assertNotNull(tabs.findViewById(R.id.metarTab).getAnimation());
        ((SlidingDrawer) tabs.findViewById(R.id.tafDrawer)).open();
        // The last three entries of i.a().hits must be the two tab changes and the drawer opening,
        // in that order.
        assertEquals(Arrays.asList("WeatherTabsFragment/Tab Submenu/TAF selected", "WeatherTabsFragment/Tab Submenu/METAR selected",
                "WeatherTabsFragment/TAF Slider/Slider Opened"), i.a().hits.subList(i.a().hits.size() - 3, i.a().hits.size()));
    }

    @Test
    public void eachTabShowsItsFailureWhenItsDataIsNotServed() throws Exception {
        // Deleting these files leaves the webcam, radar, weather, news and events data unserved.
        for (String file : new String[]{"webcam.jpg", "radar.gif", "weather.xml", "news.xml", "events.xml"}) {
            serve(file, null);
        }
        // Text not starting with TAF makes decode throw ParseException, so the TAF tab shows
        // tafError; the METAR text is unreadable too.
        serve("metar.txt", "unreadable");
        serve("taf.txt", "unreadable");
        FlugwetterWelsActivity activity = mainScreen();
        assertEquals("Die Webcam ist momentan nicht verfügbar\n", shown(page(activity, 0).getView()));
        assertEquals("Das Wetterradar ist momentan nicht verfügbar\n", shown(page(activity, 1).getView()));
        assertEquals("Die Wetterdaten sind momentan nicht verfügbar\n", shown(page(activity, 2).getView()));
        View tabs = page(activity, 3).getView();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.metarError).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tafError).getVisibility());
        assertEquals(0, ((NewsListFragment) page(activity, 4)).getListAdapter().getCount());
    }

    @Test
    public void newsTabListsTheNewsThenTheUpcomingEventsAndOpensThem() throws Exception {
        // News items three days and two hours old; only the newer one is expected in the list.
        serve("news.xml", rss(-72, -2));
        // Events five hours ago, in three days and in two days. ForecastListTask drops the past
        // one, and the other two are shown soonest first.
        serve("events.xml", rss(-5, 72, 48));
        FlugwetterWelsActivity activity = mainScreen();
        NewsListFragment news = (NewsListFragment) page(activity, 4);
        ListView list = news.getListView();
        // The first event row shows its date in the default date format, here the day 48 hours
        // ahead.
        String date = java.text.DateFormat.getDateInstance().format(new Date(System.currentTimeMillis() + 48 * HOUR));
        assertTrue(shown(list).startsWith("News Flash\nVor 2 Stunden\npilot\nin -2 h\nTermine\n" + date + "\npilot\nin 48 h\n"));
        // One news item plus two upcoming events gives 3 rows.
        assertEquals(3, list.getAdapter().getCount());

        // Row 1 is the 48 h event, so clicking it opens its link with ACTION_VIEW.
        list.performItemClick(null, 1, 1);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, event.getAction());
        assertEquals("http://127.0.0.1/48", event.getDataString());
        // The news row opens a web page link while no package of the checked name is installed.
        // Once that package is installed, it opens a profile URI instead.
        list.performItemClick(null, 0, 0);
        assertEquals("https://www.facebook.com/example.page", shadowOf(activity).getNextStartedActivity().getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        list.performItemClick(null, 0, 0);
        assertEquals("fb://profile/100000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static FeedItem item(long hoursFromNow) {
        // Builds a FeedItem dated the offset from now, with text "in N h" and an empty URI.
        return new FeedItem(new Date(System.currentTimeMillis() + hoursFromNow * HOUR), "pilot", "in " + hoursFromNow + " h", Uri.EMPTY);
    }

    @Test
    public void listSortsNewsNewestFirstThenEventsSoonestFirstAndLabelsOnlyTheSectionStarts() {
        EventListAdapter adapter = new EventListAdapter(activityContext(), R.layout.event_list_item,
                new ArrayList(Arrays.asList(item(30), new NewsItem(item(-9)), item(10), new NewsItem(item(-1)))));
        adapter.add(item(20));
        StringBuilder order = new StringBuilder();
        for (int position = 0; position < adapter.getCount(); position++) {
            View row = adapter.getView(position, null, null);
            order.append(text(row, R.id.text)).append(row.findViewById(R.id.sectionLabel).getVisibility() == View.VISIBLE
                    ? " (" + text(row, R.id.sectionLabel) + ")" : "").append('|');
        }
        // News comes newest first (-1, then -9 hours), then events soonest first (10, 20, 30
        // hours), so the added 20 h event lands between the others.
        assertEquals("in -1 h (News Flash)|in -9 h|in 10 h|in 20 h|in 30 h|", order.toString());
    }

    /**
     * Returns the application, not an activity, as the adapter's context.
     */
    private static android.content.Context activityContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
