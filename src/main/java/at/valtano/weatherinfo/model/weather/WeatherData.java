/*
 * Holds one weather observation as immutable values set by the constructor.
 * CurrentWeatherTask.decode supplies them for a METAR, and the callbacks read them through the
 * getters.
 */
package at.valtano.weatherinfo.model.weather;

import java.util.Date;

/**
 * Current weather: temperature (°C), relative humidity (%), wind speed in km/h (-1.0 when there
 * is none) and direction, pressure (hPa), icon, description and time of the observation.
 */
public class WeatherData {
    private final int temperature;
    private final int humidity;
    /**
     * MetarCallback compares it exactly against -1.0, so a missing wind must keep that value.
     */
    private final double windSpeed;
    /**
     * A compass letter, the variable-wind text, or null when there is no wind group.
     */
    private final String windDirection;
    /**
     * 0 when the report had no pressure group; decode converts inHg to hPa before storing it.
     */
    private final int pressure;
    /**
     * An icon name from CurrentWeatherTask's table, such as rain or clear.
     */
    private final String icon;
    private final String description;
    /**
     * The observation time in UTC, with day and clock time taken from the report.
     */
    private final Date time;

    /**
     * Stores the values as given, with no range checks.
     */
    public WeatherData(int temperature, int humidity, double windSpeed, String windDirection, int pressure,
                       String icon, String description, Date time) {
        this.temperature = temperature;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.pressure = pressure;
        this.icon = icon;
        this.description = description;
        this.time = time;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public int getPressure() {
        return pressure;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public Date getTime() {
        return time;
    }
}
