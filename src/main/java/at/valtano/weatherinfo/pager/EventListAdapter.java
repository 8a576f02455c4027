/*
 * Turns a list of info items (news flashes and feed events) into list rows, sorting it when built
 * and again after each add. Rows show pilot, text and a date: a locale date for feed events, a
 * relative German age for news. Section labels depend on row position only.
 */
package at.valtano.weatherinfo.pager;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.ViewIds;
import at.valtano.weatherinfo.data.InfoItem;
import at.valtano.weatherinfo.data.feed.FeedItem;
import at.valtano.weatherinfo.data.news.NewsItem;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public final class EventListAdapter extends ArrayAdapter
{
  private Context context;

  public EventListAdapter(final Context context, final int layout,
      final List objects)
  {
    super(context, layout, objects);

    this.context = context;

    // Sorting here orders the items passed in before any row is drawn.
    sort(new InitialSortComparator(this));
  }

  @Override
  public void add(final Object object)
  {
    // The cast means only InfoItem objects may be added; anything else throws ClassCastException
    // before the list changes.
    super.add((InfoItem) object);

    sort(new AddSortComparator(this));
  }

  @Override
  public View getView(final int position, final View convertView,
      final ViewGroup parent)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(LayoutIds.eventListItem, parent, false);

    InfoItem item = (InfoItem) getItem(position);

    TextView date = (TextView) view.findViewById(ViewIds.date);
    DateFormat df = DateFormat.getDateInstance();

    if (item instanceof FeedItem)
    {
      // Only a feed item that sits at index 1 gets the label, so the label appears only if the
      // sort places one there.
      if (position == 1)
      {
        TextView sectionLabel = (TextView) view.findViewById(ViewIds.sectionLabel);
        sectionLabel.setText("Termine");
        sectionLabel.setVisibility(View.VISIBLE);
      }

      date.setText(df.format(item.getDate().getTime()));

    }
    else if (item instanceof NewsItem)
    {
      if (position == 0)
      {
        TextView sectionLabel = (TextView) view.findViewById(ViewIds.sectionLabel);
        sectionLabel.setText("News Flash");
        sectionLabel.setVisibility(View.VISIBLE);
      }

      // Age in milliseconds since publishing; a publish date in the future gives a negative age
      // and falls through to the under-a-minute text.
      long age = Calendar.getInstance().getTime().getTime() - ((NewsItem) item).getPublishDate().getTime();

      // Example: 26 hours old gives 26 / 24 = 1, shown as "Vor 1 Tagen"; 90 minutes old gives "Vor
      // 1 Stunden".
      if (age > DateUtils.DAY_IN_MILLIS)
      {
        date.setText("Vor " + age / DateUtils.DAY_IN_MILLIS + " Tagen");
      }
      else if (age > DateUtils.HOUR_IN_MILLIS)
      {
        date.setText("Vor " + ((age / DateUtils.HOUR_IN_MILLIS) % 24) + " Stunden");
      }
      else if (age > DateUtils.MINUTE_IN_MILLIS)
      {
        date.setText("Vor " + ((age / DateUtils.MINUTE_IN_MILLIS) % 60) + " Minuten");
      }
      else
      {
        date.setText("Vor weniger als 1 Minute");
      }
    }

    TextView pilot = (TextView) view.findViewById(ViewIds.pilot);
    pilot.setText(item.getPilot());


    TextView text = (TextView) view.findViewById(ViewIds.text);
    text.setText(item.getText());

    return view;
  }
}
