/*
 * Fills the aggregate from a root element. The first current element anywhere below the root
 * becomes the current entry, and each forecast element, in document order, becomes one day, since
 * getElementsByTagName searches all descendants.
 */
package at.valtano.weatherinfo.weather.entries;

import at.valtano.weatherinfo.weather.WeatherAggregate;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.text.ParseException;

/**
 * The weather feed: a root element holding one current element and a forecast element per day.
 */
public class RssFeed extends WeatherAggregate {

    public RssFeed(Element root) throws ParseException {
        Element currentElement = (Element) root.getElementsByTagName("current").item(0);
        // item(0) is null when there is no current element, so such a feed fails here.
        if (currentElement == null) {
            throw new ParseException("The weather feed has no current element", 0);
        }
        current = new CurrentWeatherEntry(currentElement);
        NodeList days = root.getElementsByTagName("forecast");
        for (int index = 0; index < days.getLength(); index++) {
            forecasts.add(new ForecastEntry((Element) days.item(index)));
        }
    }
}
