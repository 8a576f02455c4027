package at.valtano.weatherinfo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import at.valtano.weatherinfo.pager.PagerFragmentItem;
import at.valtano.weatherinfo.pager.TabPageIndicator;
import at.valtano.weatherinfo.pager.TabPagerAdapter;
import at.valtano.weatherinfo.config.AppConfig;

import com.google.a.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed View abstract superclass
 * <p/>
 * The concrete classes have to fill it with the desired subviews using a list of Fragments
 */

public abstract class TabbedWeatherActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private List<PagerFragmentItem> pages;

    private ViewPager viewPager;
    private i tracker;

    public abstract void populatePages(List<PagerFragmentItem> pages);

    public abstract String getTrackingId();

    /**
     * Callback method of the page change listener,
     * reports the title of the selected page to the tracker
     *
     * @param index position of the page where swiped to
     */
    @Override
    public final void onPageSelected(int index) {
        // The index comes from the pager and is used directly on pages, so both must hold the same
        // list.
        tracker.a(pages.get(index).getTitle());
        tracker.b();
    }

    @Override
    public final void onPageScrolled(int index, float offset, int pageWidthPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Called by system when Activity is created.
     * Initializes the TabbedView with Fragments
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        tracker = i.a();
        tracker.a(this.getTrackingId(), this);

        // The theme is chosen by platform level and set before super.onCreate, so the views
        // created afterwards use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(ThemeIds.holoTheme);
        } else {
            setTheme(ThemeIds.legacyTheme);
        }
        // Set before the pages are created, so AppConfig lookups from here on use this package's
        // messages bundle.
        AppConfig.setBundleName(getPackageName() + ".messages");
        super.onCreate(savedInstanceState);

        /**
         * Setting the layout for this specific activity
         */
        setContentView(LayoutIds.tabbedActivity);
        /**
         * Access to the views by their ID.
         */
        viewPager = (ViewPager) findViewById(ViewIds.pager);

        // Subclasses fill the list before the adapter is built. Its order is the tab order that
        // page indexes refer to.
        pages = new ArrayList<PagerFragmentItem>();
        populatePages(pages);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        TabPageIndicator indicator = (TabPageIndicator) findViewById(ViewIds.indicator);
        indicator.setOnPageChangeListener(this);
        indicator.setViewPager(viewPager);
        /**
         * The toolbar is used as action bar
         */
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // The layout must contain a toolbar. Without one the activity fails at creation instead of
        // running with no action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        } else {
            throw new RuntimeException("Layout does not contain R.id.detail_view_toolbar");
        }
    }


    /**
     * Creates all needed resources for the action overflow
     * (adds items to the menu, if present)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MiscIds.mainMenu, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(ViewIds.refresh), MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tracker.d();
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including ones other than refresh.
        if (item.getItemId() == ViewIds.refresh) {
            // reloading data
            WeatherDataManager.getInstance().clear();
            // Only the page on screen reloads now. Other pages keep their shown data until their
            // own loadData runs.
            PagerFragmentItem fragment = (PagerFragmentItem) ((TabPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());

            tracker.a(TabbedWeatherActivity.class.getSimpleName(), "Action Bar", "Refresh Clicked", 1);
            tracker.b();

            fragment.loadData();
        }
        return true;
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
