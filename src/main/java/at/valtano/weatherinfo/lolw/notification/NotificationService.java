package at.valtano.weatherinfo.lolw.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.data.InfoItem;
import at.valtano.weatherinfo.data.feed.Feed;
import at.valtano.weatherinfo.data.feed.FeedItem;
import at.valtano.weatherinfo.data.feed.FeedParser;
import at.valtano.weatherinfo.data.news.NewsItem;
import at.valtano.weatherinfo.data.news.NewsLoader;
import at.valtano.weatherinfo.lolw.FlugwetterWelsActivity;
import at.valtano.weatherinfo.lolw.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The <i>NotificationService</i> handles the retrieval of all data for the notifier. It checks the
 * news feed and the manifest and shows an Android notification (sound, vibration and status bar
 * icon) for new entries.
 */
public class NotificationService extends IntentService
{

    /**
     * Basic constructor that initializes this intent service with a defined name.
     */
    public NotificationService()
    {
        super("Weather Notification Service");
    }

    /**
     * Loads the manifest page and notifies once per day when it reports a running load.
     */
    private void checkManifest() throws IOException
    {

        URLConnection urlConnection = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        URL url = new URL(AppConfig.getString("RetreiveManifestInfoTask.url_manifest"));

        urlConnection = url.openConnection();
        urlConnection.connect();

        inputStream = urlConnection.getInputStream();
        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            while ((line = bufferedReader.readLine()) != null)
            {
                stringBuilder.append(line + "\n");
            }
        }
        finally
        {
            bufferedReader.close();
        }
        
        // Holds the time of the last manifest notification. The default of -1 gives a date at the
        // start of the epoch, which is never today, so the first match always notifies.
        long millis = getSharedPreferences("NewsFeed", Context.MODE_PRIVATE).getLong("manifest", -1);
        
        String result = stringBuilder.toString();
        // (?s) lets . match the line breaks appended above. matches() must cover the whole text,
        // hence .* on both sides. A hit needs "Load", a whitespace character and a digit somewhere
        // in the page.
        if(result.matches("(?s).*Load(?s) \\d.*"))
        {
        	Date latest = new Date(millis);
    		Date current = Calendar.getInstance().getTime();
        	
    		// Compares local calendar day, month and year. getYear() counts from 1900 for both
    		// dates, so the comparison holds.
    		boolean isSameDay = (latest.getDate() == current.getDate() && latest.getMonth() == current.getMonth() && latest.getYear() == current.getYear());
			if(!isSameDay)
			{
				SharedPreferences news = getSharedPreferences("NewsFeed", Context.MODE_PRIVATE);
	            // The time is stored before notifying, which limits this notification to one per
	            // calendar day.
	            news.edit().putLong("manifest", Calendar.getInstance().getTimeInMillis()).commit();
	            // Id 1 keeps this apart from the news notification (id 0), so each kind replaces
	            // only its own earlier entry.
	            showNotification("Sprungbetrieb", "Sprungbetrieb wurde gestartet",1, "manifest");
			}
        }
        
    }

    /**
     * Method that shows a notification with a given <i>name</i> and <i>description</i>. The
     * notification uses the default sound and vibration and is cancelled when tapped.
     * 
     * @param name
     *            The notifications name (displayed as the headline)
     * @param description
     *            The notifications description (displayed below the headline)
     */
    private void showNotification(String name, String description, int nr, String type)
    {
        // nr is the notification id: a new notification with the same id replaces the shown one.
        // type is handed to the activity as the "newsdata" extra. nr is also the request code, so
        // each kind keeps its own pending intent and extra.
        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        long when = System.currentTimeMillis();
        Notification note = new Notification(R.drawable.ic_launcher, "Skydive News", when);

        note.defaults |= Notification.DEFAULT_SOUND;
        note.defaults |= Notification.DEFAULT_VIBRATE;
        note.flags |= Notification.FLAG_AUTO_CANCEL;

        Context context = getApplicationContext();
        Intent notificationIntent = new Intent(this, FlugwetterWelsActivity.class);
        notificationIntent.putExtra("newsdata", type);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP removes
        // activities stacked above an existing instance of it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, nr, notificationIntent, 0);

        note.setLatestEventInfo(context, name, description, contentIntent);

        mNotificationManager.notify(nr, note);
    }

    /**
     * Notifies for news items only. Each news item is compared with the one stored publish time
     * and not with any ordering.
     */
    private void checkNews()
    {

        NewsLoader loader = new NewsLoader();
        List<NewsItem> news = loader.load(AppConfig.getString("RetreiveRSSInfoTask.rss_title"));

        FeedParser parser = new FeedParser();

        Feed feed = parser.parse(AppConfig.getString("RetreiveRSSInfoTask.rss_feed"));

        List<InfoItem> combined = new ArrayList<InfoItem>();
        combined.addAll(news);
        for (FeedItem item : feed.getItems())
        {
            if (item.getDate().after(Calendar.getInstance().getTime())) combined.add(item);
        }

        parser.close();

        for (InfoItem item : combined)
        {
            if (item instanceof NewsItem)
            {
                NewsItem singleitem = (NewsItem) item;
                // Only a publish time equal to the stored one suppresses a notification. Each
                // differing item overwrites the stored time and replaces the previous news
                // notification, since all use id 0.
                long millis = getSharedPreferences("NewsFeed", Context.MODE_PRIVATE).getLong("latest", -1);
                if (singleitem.getPublishDate().getTime() != millis)
                {
                    SharedPreferences newsFeed = getSharedPreferences("NewsFeed", Context.MODE_PRIVATE);
                    newsFeed.edit().putLong("latest", singleitem.getPublishDate().getTime()).commit();

                    showNotification("News Flash", singleitem.getText(),0, "news");
                }
            }
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * Implementation of the notification update logic in an <i>Android</i> IntentService.
     * 
     * @see android.app.IntentService#onHandleIntent
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        Log.i("NotificationService", "Requesting notification update: " + Calendar.getInstance().getTime().toString());

        // Initialize the AppConfig with the application's message bundle
        AppConfig.setBundleName(getPackageName() + ".messages");

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        try
        {
            // When never set, the news check is on and the manifest check is off.
            boolean newsUpdate = sharedPref.getBoolean(getString(R.string.pref_newsupdate_key), true);
            if (newsUpdate)
            {
                checkNews();
            }

            boolean manifestUpdate = sharedPref.getBoolean(getString(R.string.pref_manifestupdate_key), false);
            if (manifestUpdate)
            {
                checkManifest();
            }
        }
        catch (Exception e)
        {
            // Any exception ends the whole run, so a failing news check also skips the manifest
            // check. Exceptions without a message are not logged.
            if (e.getMessage() != null) Log.e("NotificationService", "Error updating the notification service", e);
        }
    }
}
