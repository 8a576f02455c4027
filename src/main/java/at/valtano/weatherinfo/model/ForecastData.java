/*
 * Holds the TAF's lines in order; TafCallback shows the first six.
 */
package at.valtano.weatherinfo.model;

import java.util.List;

/**
 * A TAF report: the base forecast and one line per change group.
 */
public class ForecastData {
    private final List<String> lines;

    public ForecastData(List<String> lines) {
        // The list is kept as given, not copied.
        this.lines = lines;
    }

    public List<String> getLines() {
        return lines;
    }
}
