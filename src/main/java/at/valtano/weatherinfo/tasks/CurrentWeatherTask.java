/*
 * Fetches the METAR text configured under RetreiveMetarInfoTask.url_metar and decodes it into
 * CurrentWeatherData, which DataTask then stores and hands to the callback. decode scans the
 * report's whitespace-separated groups once and ignores everything before the time group. Each
 * later group is matched against the wind, visibility, temperature and pressure forms; any other
 * group is kept and searched for weather and cloud codes.
 */
package at.valtano.weatherinfo.tasks;

import android.content.Context;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.model.CurrentWeatherData;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the METAR report and decodes it into the current weather.
 */
public class CurrentWeatherTask extends DataTask {
    /**
     * Day, hour and minute followed by Z; for example, 121450Z is day 12 at 14:50 UTC.
     */
    private static final Pattern TIME = Pattern.compile("(\\d\\d)(\\d\\d)(\\d\\d)Z");
    /**
     * The direction in degrees or VRB, a speed of two or three digits, an optional gust that is
     * not used, and the unit, as in 27015G25KT.
     */
    private static final Pattern WIND = Pattern.compile("(\\d{3}|VRB)(\\d{2,3})(G\\d{2,3})?(KT|MPS|KMH)");
    /**
     * Temperature and dew point, with M for below zero, as in M03/M07.
     */
    private static final Pattern TEMPERATURE = Pattern.compile("(M?\\d\\d)/(M?\\d\\d)");
    /**
     * Q followed by hPa, or A followed by hundredths of an inch of mercury, as in Q1013 or A2992.
     */
    private static final Pattern PRESSURE = Pattern.compile("([QA])(\\d{4})");
    /**
     * Eight 45° sectors; the second N takes directions that round up to 8, such as 350 / 45 = 7.8.
     */
    private static final String[] DIRECTIONS = {"N", "NO", "O", "SO", "S", "SW", "W", "NW", "N"};

    /**
     * Weather and cloud groups with their description and icon; the first one that the report
     * holds describes the weather, and a report with none of them is clear.
     */
    private static final String[][] CONDITIONS = {
            {"TS", "Gewitter", "thunderstorm"}, {"SN", "Schnee", "snow"}, {"RA", "Regen", "rain"},
            {"DZ", "Nieselregen", "rain"}, {"FG", "Nebel", "fog"}, {"BR", "Dunst", "fog"},
            {"OVC", "Bedeckt", "cloudy"}, {"BKN", "Stark bewölkt", "cloudy"},
            {"SCT", "Bewölkt", "partly_cloudy"}, {"FEW", "Leicht bewölkt", "partly_cloudy"}};

    public CurrentWeatherTask(Context context, DataCallback callback, DataSource source) {
        super(context, callback, source);
    }

    @Override
    Object load(String... params) throws Exception {
        // The task's params are not used; an IOException or ParseException ends in
        // DataTask.doInBackground as a null result.
        return decode(fetchText("RetreiveMetarInfoTask.url_metar"));
    }

    private static int celsius(String value) {
        // M01 becomes -1 and 05 becomes 5.
        return Integer.parseInt(value.replace('M', '-'));
    }

    /**
     * Decodes a METAR report: wind in km/h (-1.0 without a wind group), visibility, temperature,
     * humidity from temperature and dew point, QNH in hPa, description and icon, time (UTC).
     * A report without a temperature group does not parse.
     */
    static CurrentWeatherData decode(String metar) throws ParseException {
        // The nulls and the -1.0 and 0 starting values mark groups not yet seen.
        Calendar time = null;
        double windSpeed = -1.0;
        String windDirection = null;
        String visibility = null;
        Integer temperature = null;
        int humidity = 0;
        int pressure = 0;
        // Gathers the groups that no pattern matched, each preceded by a space, for the condition
        // search.
        String groups = "";
        for (String token : metar.trim().split("\\s+")) {
            Matcher match;
            // Only the first time group sets the time; tokens before it, such as the station code,
            // are skipped by the next branch.
            if (time == null && (match = TIME.matcher(token)).matches()) {
                time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                time.set(Calendar.DAY_OF_MONTH, Integer.parseInt(match.group(1)));
                time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(match.group(2)));
                time.set(Calendar.MINUTE, Integer.parseInt(match.group(3)));
                time.set(Calendar.SECOND, 0);
                time.set(Calendar.MILLISECOND, 0);
                // The report holds no month or year, so the current ones are used; a resulting
                // time in the future means the previous month, as for 312350Z read early on the
                // 1st.
                if (time.after(Calendar.getInstance())) {
                    time.add(Calendar.MONTH, -1);
                }
            } else if (time == null) {
                continue;
            } else if ((match = WIND.matcher(token)).matches()) {
                // Converts to km/h: KT times 1.852, MPS times 3.6, KMH unchanged; for example, 15
                // KT gives 27.78 km/h.
                double factor = match.group(4).equals("KT") ? 1.852 : match.group(4).equals("MPS") ? 3.6 : 1;
                windSpeed = Integer.parseInt(match.group(2)) * factor;
                // For example, 270 / 45 = 6 gives W; VRB gives the variable-wind text.
                windDirection = match.group(1).equals("VRB") ? "variabel"
                        : DIRECTIONS[(int) Math.round(Integer.parseInt(match.group(1)) / 45.0)];
            } else if (visibility == null && (token.equals("CAVOK") || token.matches("\\d{4}"))) {
                // Only the first four-digit group or CAVOK counts; 9999 and CAVOK give the
                // ten-kilometre text, and 0800 gives 800 m.
                visibility = token.equals("CAVOK") || token.equals("9999") ? "10 km oder mehr" : Integer.parseInt(token) + " m";
            } else if ((match = TEMPERATURE.matcher(token)).matches()) {
                temperature = celsius(match.group(1));
                int dewPoint = celsius(match.group(2));
                // Computes relative humidity with the Magnus formula, a = 17.625 and b = 243.04;
                // for example, 20/10 gives 100 × e^(0.6965 − 1.3401) ≈ 52.5, rounded to 53, and
                // equal values give 100.
                humidity = (int) Math.round(100 * Math.exp(17.625 * dewPoint / (243.04 + dewPoint))
                        / Math.exp(17.625 * temperature / (243.04 + temperature)));
            } else if ((match = PRESSURE.matcher(token)).matches()) {
                int value = Integer.parseInt(match.group(2));
                // Q values are already hPa; A values are multiplied by 0.338639, so A2992 gives
                // 1013 hPa.
                pressure = match.group(1).equals("Q") ? value : (int) Math.round(value * 0.338639);
            } else {
                groups += " " + token;
            }
        }
        // Tokens are examined only after the time group, so a found temperature also guarantees a
        // non-null time for the return below.
        if (temperature == null) {
            throw new ParseException("No temperature group in METAR: " + metar, 0);
        }
        String[] condition = {"", "Klar", "clear"};
        for (String[] candidate : CONDITIONS) {
            // The table's order decides, not the report's: in "-RA BKN020" rain wins over broken
            // cloud because RA comes first. Matching is by substring, so SHRA also counts as rain.
            if (groups.contains(candidate[0])) {
                condition = candidate;
                break;
            }
        }
        return new CurrentWeatherData(temperature, humidity, windSpeed, windDirection, pressure, visibility,
                condition[2], condition[1], time.getTime());
    }
}
