/*
 * main runs the start test through JUnit, prints failure traces and exits with 1 on failure. The
 * test opens the splash screen, advances three seconds, opens the main activity from the intent
 * the splash started, then settles and prints every pager page; the server stops even when a step
 * throws.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import at.valtano.weatherinfo.lolw.FlugwetterWelsActivity;
import at.valtano.weatherinfo.lolw.R;
import at.valtano.weatherinfo.lolw.SplashScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app under Robolectric as a phone would, with the data servers' replacement
 * serving stubs/data, and prints each tab's title and what it shows. It asserts nothing.
 * Run with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Lets the app's background tasks finish and the main looper run what they post, until
     * nothing is left.
     */
    public static void settle() throws Exception {
        // Each of four rounds queues an empty task behind the serial AsyncTask executor, waits up
        // to ten seconds for it, then runs the main looper.
        for (int round = 0; round < 4; round++) {
            FutureTask<Void> marker = new FutureTask<Void>(() -> { }, null);
            AsyncTask.SERIAL_EXECUTOR.execute(marker);
            marker.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * What the view shows to a person: texts, images with their size, list entries, the content
     * of every tab.
     */
    public static String shown(View view) {
        return view == null || view.getVisibility() != View.VISIBLE ? "" : content(view);
    }

    private static String content(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + "\n" : "";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable image = (BitmapDrawable) ((ImageView) view).getDrawable();
            CharSequence name = view.getContentDescription();
            return "[Bild " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight()
                    + (name != null ? " " + name : "") + "]\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int index = 0; list.getAdapter() != null && index < list.getAdapter().getCount(); index++) {
                out.append(shown(list.getAdapter().getView(index, null, list)));
            }
        } else if (view instanceof TabHost) {
            ViewGroup tabs = ((TabHost) view).getTabContentView();
            for (int tab = 0; tab < tabs.getChildCount(); tab++) {
                out.append(content(tabs.getChildAt(tab)));
            }
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                out.append(shown(((ViewGroup) view).getChildAt(index)));
            }
        }
        return out.toString();
    }

    @Test
    public void start() throws Exception {
        DataServer server = new DataServer(new File("stubs/data"));
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            FlugwetterWelsActivity main = Robolectric.buildActivity(FlugwetterWelsActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                settle();
                System.out.println("== " + pager.getAdapter().getPageTitle(page));
                System.out.println(shown(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()));
            }
        } finally {
            server.stop();
        }
    }
}
