/*
 * Reads one forecast day from its DOM element. The date is parsed once in the constructor; the
 * other values are read from attributes on each call.
 */
package at.valtano.weatherinfo.weather.entries;

import org.w3c.dom.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One day of the weather feed's forecast, read from a forecast element. The wind speed is in m/s.
 */
public class ForecastEntry {
    private final Element element;
    private final Date date;

    public ForecastEntry(Element element) throws ParseException {
        this.element = element;
        // Parses in the default time zone, so a day gives local midnight. An unparsable date
        // throws ParseException, which aborts building the whole RssFeed.
        date = new SimpleDateFormat("yyyy-MM-dd").parse(element.getAttribute("date"));
    }

    public Date getDate() {
        return date;
    }

    public String getCondition() {
        return element.getAttribute("condition");
    }

    public int getWindSpeed() {
        return Integer.parseInt(element.getAttribute("windspeed"));
    }

    public String getWindDirection() {
        return element.getAttribute("winddirection");
    }

    public String getHumidity() {
        return element.getAttribute("humidity");
    }
}
