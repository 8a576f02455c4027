/*
 * Base for the Robolectric tests. Before each test it copies the stub data into a fresh temporary
 * folder, serves that folder through DataServer and resets shared state; after each test it stops
 * the server. Tests change served files with serve(name, text), open the main screen with
 * mainScreen and select pages with page.
 */
package at.valtano.weatherinfo;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.lolw.FlugwetterWelsActivity;
import at.valtano.weatherinfo.lolw.R;
import at.valtano.weatherinfo.pager.TabPagerAdapter;

import com.google.a.a.a.i;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.DataServer;
import stubs.Start;

/**
 * Serves a copy of stubs/data through the data servers' replacement, with a fresh data manager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private DataServer server;

    @Before
    public void serve() throws Exception {
        // Copies instead of serving stubs/data directly, so files a test overwrites or deletes are
        // intact for the next test.
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data.getRoot(), file.getName()).toPath());
        }
        server = new DataServer(data.getRoot());
        // Drops the shared WeatherDataManager so no data cached by an earlier test is served.
        WeatherDataManager.instance = null;
        // Emptied so assertions on i.a().hits see only entries from this test.
        i.a().hits.clear();
        AppConfig.setBundleName("at.valtano.weatherinfo.lolw.messages");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Gives the shadowed sensor manager an accelerometer; MainScreenTest counts the sensor
        // listeners the main screen registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Serves the text under the name; null stops serving the file.
     */
    protected void serve(String name, String text) throws Exception {
        File file = new File(data.getRoot(), name);
        if (text == null) {
            file.delete();
        } else {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
    }

    protected static FlugwetterWelsActivity mainScreen() throws Exception {
        FlugwetterWelsActivity activity = Robolectric.buildActivity(FlugwetterWelsActivity.class).setup().get();
        // Both helpers call Start.settle after their action, so the assertions that follow read
        // the state it leaves.
        Start.settle();
        return activity;
    }

    /**
     * Selects the page and returns its fragment once its data has loaded.
     */
    protected static Fragment page(FlugwetterWelsActivity activity, int index) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        Start.settle();
        return ((TabPagerAdapter) pager.getAdapter()).getItem(index);
    }

    protected static String shown(View view) {
        return Start.shown(view);
    }
}
