/*
 * The constructor builds a vertical stack of eight fixed children: the caption line, the symbol
 * image and six text lines. The setters write into these children, and addInfo appends extra lines
 * after them. reset removes the extra lines and blanks the fixed text lines, using the child count
 * recorded at construction as the boundary.
 */
package at.valtano.weatherinfo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.valtano.weatherinfo.lolw.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows one weather report: caption, symbol, temperature, wind, humidity, pressure, description,
 * time and any number of further info lines.
 */
public class SingleWeatherInfoView extends LinearLayout {
    private final TextView caption;
    private final ImageView symbol;
    private final TextView temperature;
    private final TextView wind;
    private final TextView humidity;
    private final TextView pressure;
    private final TextView description;
    private final TextView time;
    /**
     * Children added by the constructor, 8 in all. Every child at this index or after it is an
     * info line.
     */
    private final int fixedViews;

    public SingleWeatherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        caption = addLine();
        symbol = new ImageView(context);
        addView(symbol);
        temperature = addLine();
        wind = addLine();
        humidity = addLine();
        pressure = addLine();
        description = addLine();
        time = addLine();
        fixedViews = getChildCount();
    }

    /**
     * Appends the new line as the last child, so the order of calls in the constructor fixes the
     * order on screen.
     */
    private TextView addLine() {
        TextView line = new TextView(getContext());
        addView(line);
        return line;
    }

    /**
     * setTitle and setCaption write the same line, so the later call wins.
     */
    public void setTitle(String title) {
        caption.setText(title);
    }

    public void setCaption(String text) {
        caption.setText(text);
    }

    public void setSymbol(String name) {
        // The image is always the same drawable; the name only becomes the content description.
        symbol.setImageResource(R.drawable.weather_symbol);
        symbol.setContentDescription(name);
    }

    public void setIcon(String name) {
        setSymbol(name);
    }

    public void setTemperature(int celsius) {
        temperature.setText(celsius + " °C");
    }

    public void setWind(int metresPerSecond, String direction) {
        wind.setText("Wind " + metresPerSecond + " m/s " + direction);
    }

    public void setHumidity(int percent) {
        humidity.setText("Luftfeuchtigkeit " + percent + " %");
    }

    public void setPressure(int hectopascal) {
        pressure.setText(hectopascal + " hPa");
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setTime(Date date) {
        time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
    }

    public void addInfo(String info) {
        addLine().setText(info);
    }

    /**
     * Clears every value and drops the info lines.
     */
    public void reset() {
        // With two info lines there are 10 children, so this removes indices 8 and 9. The symbol
        // ImageView fails the instanceof check below and keeps its image.
        removeViews(fixedViews, getChildCount() - fixedViews);
        for (int index = 0; index < fixedViews; index++) {
            if (getChildAt(index) instanceof TextView) {
                ((TextView) getChildAt(index)).setText("");
            }
        }
    }
}
