/*
 * Exercises the data loaders of WeatherDataManager against the files given by serve, collecting
 * every callback value in results. result lets background work and posted callbacks finish through
 * Start.settle and then returns the newest value, so each check sees what the last load delivered.
 * Loaders keep what they loaded: WeatherDataManager.instance must be reset or clear called before
 * newly served data is read, and a load without that hands back the same object, as the assertSame
 * checks show.
 */
package at.valtano.weatherinfo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import at.valtano.weatherinfo.AppTestBase;
import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.WeatherDataManager;
import at.valtano.weatherinfo.data.InfoItem;
import at.valtano.weatherinfo.data.news.NewsItem;
import at.valtano.weatherinfo.model.CurrentWeatherData;
import at.valtano.weatherinfo.model.ForecastData;
import at.valtano.weatherinfo.weather.entries.RssFeed;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Start;

public class DataSourcesTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test object for each method, so results starts empty and its indexes count
     * only the loads of that test.
     */
    private final List<Object> results = new ArrayList<Object>();
    private final DataCallback collect = results::add;

    private Object result() throws Exception {
        Start.settle();
        return results.get(results.size() - 1);
    }

    private CurrentWeatherData currentWeather(String metar) throws Exception {
        serve("metar.txt", metar);
        // Dropping the shared manager discards cached weather, so the newly served METAR is read.
        WeatherDataManager.instance = null;
        WeatherDataManager.getInstance().loadCurrentWeather(context, collect);
        return (CurrentWeatherData) result();
    }

    private static String summary(CurrentWeatherData weather) {
        // Wind speed is cut to one decimal: 19 knots times 1.852 is 35.188, times 10 rounds to
        // 352, giving 35.2.
        return weather.getTemperature() + "|" + weather.getHumidity() + "|" + Math.round(weather.getWindSpeed() * 10) / 10.0
                + "|" + weather.getWindDirection() + "|" + weather.getPressure() + "|" + weather.getVisibility()
                + "|" + weather.getDescription() + "|" + weather.getIcon();
    }

    @Test
    public void currentWeatherIsDecodedFromTheServedMetar() throws Exception {
        assertEquals("5|75|35.2|W|1015|10 km oder mehr|Bewölkt|partly_cloudy",
                summary(currentWeather("METAR LOWL 151220Z 27019KT 9999 FEW030 SCT080 05/01 Q1015 NOSIG=")));
        CurrentWeatherData other = currentWeather("METAR LOWL 150850Z 09010MPS 0800 -RA OVC004 M05/M08 A2992");
        // A wind of 10 m/s is 36.0 km/h and comes from 090, read O; M05 is minus 5, and A2992
        // inches of mercury gives 1013 hPa.
        assertEquals("-5|79|36.0|O|1013|800 m|Regen|rain", summary(other));
        // Milliseconds divided by 60000 give minutes, and modulo 1440 leaves the minute of the UTC
        // day: 8 × 60 + 50 = 530 for the 0850Z report.
        assertEquals(8 * 60 + 50, (other.getTime().getTime() / 60000) % (24 * 60));
        // A text without a METAR and null file content both give a null result.
        assertNull(currentWeather("no report"));
        assertNull(currentWeather(null));
    }

    @Test
    public void metarRulesForWindVisibilityAndClearSky() throws Exception {
        // decode is static and needs no server; equal temperature and dew point give 100 percent
        // humidity, and 2 knots read 3.7.
        CurrentWeatherData calm = CurrentWeatherTask.decode("LOWL 011200Z VRB02KT CAVOK 12/12 Q0998");
        assertEquals("12|100|3.7|variabel|998|10 km oder mehr|Klar|clear", summary(calm));
        // Without a wind group the speed is -1, not 0, and a four-digit visibility is printed in
        // metres.
        CurrentWeatherData noWind = CurrentWeatherTask.decode("LOWL 011200Z 4000 BR 00/M00 Q1030");
        assertEquals(-1.0, noWind.getWindSpeed(), 0);
        assertEquals("4000 m", noWind.getVisibility());
        assertEquals("N", CurrentWeatherTask.decode("LOWL 011200Z 35015G25KMH 9999 10/05 Q1020").getWindDirection());
    }

    @Test
    public void tafGivesOneLinePerChangeGroup() throws Exception {
        WeatherDataManager.getInstance().loadDetail(context, collect);
        // The report splits before each BECMG, TEMPO and FM group, but PROB30 keeps the TEMPO
        // after it on the same line.
        assertEquals(Arrays.asList("TAF LOWL 151100Z 1512/1618 27012KT 9999 FEW030", "BECMG 1518/1520 VRB03KT",
                "TEMPO 1520/1608 4000 BR", "PROB30 TEMPO 1603/1607 0800 FG", "FM161200 30010KT CAVOK"),
                ((ForecastData) result()).getLines());
        // A TAF with only station and time and no forecast groups gives null.
        serve("taf.txt", "LOWL 151100Z");
        WeatherDataManager.getInstance().loadDetail(context, collect);
        assertNull(result());
    }

    @Test
    public void newsAndUpcomingEventsFormOneListWithTheirRssDates() throws Exception {
        serve("events.xml", "<rss><channel><item><description>Fliegerball</description><pubDate>Fri, 20 Feb 2099 19:00:00 +0100"
                + "</pubDate></item><item><pubDate>Fri, 03 Apr 2099 09:00:00 GMT</pubDate></item>"
                + "<item><pubDate>Sat, 31 Oct 2026 14:00:00 +0100</pubDate></item></channel></rss>");
        WeatherDataManager.getInstance().loadForecasts(context, collect);
        List<InfoItem> items = (List<InfoItem>) result();
        assertEquals(3, items.size());
        assertTrue(items.get(0) instanceof NewsItem);
        assertEquals("Flugleitung|Die Piste ist schneefrei, der Flugbetrieb läuft.|https://www.facebook.com/example.page",
                items.get(0).getPilot() + "|" + items.get(0).getText() + "|" + items.get(0).getLink());
        // Dates are the epoch milliseconds of the pubDate taken with its offset, so +0100 and GMT
        // times both compare in UTC.
        assertEquals(1797237000000L, ((NewsItem) items.get(0)).getPublishDate().getTime());
        assertEquals("Fliegerball", items.get(1).getText());
        assertEquals(4075293600000L, items.get(1).getDate().getTime());
        assertEquals(4078890000000L, items.get(2).getDate().getTime());

        serve("news.xml", null);
        // With no news and an event whose date is not in RSS form, the list is empty: the
        // unreadable item is skipped, not kept without a date.
        serve("events.xml", "<rss><channel><item><pubDate>31.12.2030</pubDate></item></channel></rss>");
        WeatherDataManager.instance = null;
        WeatherDataManager.getInstance().loadForecasts(context, collect);
        assertTrue(((List) result()).isEmpty());
    }

    @Test
    public void weatherFeedIsReadAndCached() throws Exception {
        WeatherDataManager.getInstance().loadRssFeed(context, collect);
        RssFeed feed = (RssFeed) result();
        assertEquals(5, feed.getCurrent().getTemperature());
        assertEquals(18.0, feed.getCurrent().getWindSpeed(), 0);
        assertEquals(3, feed.getForecasts().size());
        assertEquals("SW", feed.getForecasts().get(1).getWindDirection());
        // The second load hands back the cached feed object itself, appended as results entry 1.
        WeatherDataManager.getInstance().loadRssFeed(context, collect);
        assertSame(feed, results.get(1));

        serve("weather.xml", "<weather><forecast/></weather>");
        WeatherDataManager.getInstance().clear();
        WeatherDataManager.getInstance().loadRssFeed(context, collect);
        assertNull(result());
    }

    @Test
    public void refreshAlwaysLoadsAnewAndReplacesTheCachedWeather() throws Exception {
        WeatherDataManager manager = WeatherDataManager.getInstance();
        manager.loadCurrentWeather(context, collect);
        Object cached = result();
        serve("metar.txt", "METAR LOWL 151250Z 27005KT 9999 M01/M04 Q1020");
        manager.loadCurrentWeather(context, collect);
        // Serving a new METAR alone changes nothing: the load still returns the first object.
        assertSame(cached, results.get(1));
        // refresh loads anew regardless of the cache; M01 gives -1, and the next load returns this
        // new object as results entry 3.
        manager.refresh(context, collect);
        CurrentWeatherData refreshed = (CurrentWeatherData) result();
        assertEquals(-1, refreshed.getTemperature());
        manager.loadCurrentWeather(context, collect);
        assertSame(refreshed, results.get(3));
    }

    @Test
    public void webcamImageIsTheServedBitmap() throws Exception {
        WeatherDataManager.getInstance().loadWebcam(context, collect);
        Bitmap image = (Bitmap) result();
        assertEquals(320, image.getWidth());
        assertEquals(240, image.getHeight());
        // With the image gone and the cache cleared, the loader reports null instead of a bitmap.
        serve("webcam.jpg", null);
        WeatherDataManager.getInstance().clear();
        WeatherDataManager.getInstance().loadWebcam(context, collect);
        assertNull(result());
    }
}
