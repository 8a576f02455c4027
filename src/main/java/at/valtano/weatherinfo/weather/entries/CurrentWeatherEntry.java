/*
 * Wraps one DOM element and reads each value from its attribute on every call instead of storing
 * it. String getters return the attribute text, which is empty when the attribute is absent;
 * getTemperature and getWindSpeed parse numbers.
 */
package at.valtano.weatherinfo.weather.entries;

import org.w3c.dom.Element;

/**
 * The current conditions of the weather feed, read from its current element. The wind speed is
 * in km/h, -1.0 when the feed gives none.
 */
public class CurrentWeatherEntry {
    private final Element element;

    public CurrentWeatherEntry(Element element) {
        this.element = element;
    }

    public String getCondition() {
        return element.getAttribute("condition");
    }

    public String getSymbol() {
        return element.getAttribute("symbol");
    }

    public int getTemperature() {
        // An absent attribute reads as an empty string, for which parseInt throws
        // NumberFormatException.
        return Integer.parseInt(element.getAttribute("temperature"));
    }

    public double getWindSpeed() {
        String speed = element.getAttribute("windspeed");
        // Only an empty attribute becomes -1.0; other non-numeric text throws
        // NumberFormatException.
        return speed.isEmpty() ? -1.0 : Double.parseDouble(speed);
    }

    public String getWindDirection() {
        return element.getAttribute("winddirection");
    }

    public String getHumidity() {
        return element.getAttribute("humidity");
    }

    public String getPressure() {
        return element.getAttribute("pressure");
    }

    public String getDescription() {
        return element.getAttribute("description");
    }
}
