/*
 * Fetches the TAF report and turns it into a ForecastData of lines. load passes the fetched text
 * to decode. decode normalises spacing, rejects text that does not start with TAF, and splits the
 * text before each change group.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.model.ForecastData;

import java.text.ParseException;
import java.util.Arrays;

/**
 * Loads the TAF report and splits it into the base forecast and one line per change group.
 */
public class DetailWeatherTask extends DataTask {

    public DetailWeatherTask(Context context, DataCallback callback, DataSource source) {
        super(context, callback, source);
    }

    @Override
    Object load(String... params) throws Exception {
        return decode(fetchText("RetreiveTafInfoTask.url_taf"));
    }

    /**
     * A change group starts at BECMG, TEMPO (unless it follows PROBnn), FMddhhmm or PROBnn. Text
     * that does not start with TAF does not parse.
     */
    static ForecastData decode(String taf) throws ParseException {
        // Turns every run of whitespace into one space and drops a trailing = with its space, so
        // the split below only meets single spaces.
        String text = taf.trim().replaceAll("\\s+", " ").replaceAll(" ?=$", "");
        if (!text.startsWith("TAF")) {
            throw new ParseException("No TAF report: " + taf, 0);
        }
        // For example, "TAF X PROB30 TEMPO Y FM161200 Z" gives "TAF X", "PROB30 TEMPO Y" and
        // "FM161200 Z". The lookbehind keeps TEMPO with its PROB group.
        return new ForecastData(Arrays.asList(text.split("(?<!PROB\\d\\d) (?=BECMG|TEMPO)| (?=FM\\d{6}|PROB\\d\\d)")));
    }
}
