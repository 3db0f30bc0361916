/*
 * Drives MainActivity through its three pages and its sensor jobs under Robolectric, feeding fake
 * sensor events and checking the rates, screen text, saved files, chart data and data-page rows
 * that result. Each test starts from launch(), which registers the three sensors before the
 * activity is built. Events go through send(), clicks through click(), and both idle the main
 * looper so that posted work has finished before any assertion. The two files written for a run
 * are read back from Accelerometer_Data under external storage.
 */
package com.example.rdgslabw.pager_adapter_test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.achartengine.ChartFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each job run from MainActivity under Robolectric, whose sensor shadows stand in for the phone's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.RateRecordingSensorManager.class)
public class MainActivityTest {

    /** Records the rate that each sensor was last registered with. */
    @Implements(SensorManager.class)
    public static class RateRecordingSensorManager extends ShadowSensorManager {
        /**
         * Static so that the shadow and the tests share one map, which launch() must clear because
         * it outlives each test.
         */
        static final Map<Integer, Integer> rates = new HashMap<>();

        @Implementation
        @Override
        protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
            // Keyed by sensor type, so a later registration overwrites the rate recorded for the
            // same sensor.
            rates.put(sensor.getType(), rate);
            // Calling the parent keeps the shadow's listener bookkeeping, which hasListener() and
            // sendSensorEventToListeners() rely on.
            return super.registerListener(listener, sensor, rate);
        }
    }

    private SensorManager sensorManager;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        RateRecordingSensorManager.rates.clear();
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sensors are added before the activity is built, so getDefaultSensor() finds them when
        // the fragment registers and when send() builds events.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ROTATION_VECTOR})
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs whatever the fragments posted during setup, such as filling the data page.
        idle();
    }

    @Test
    public void launchShowsThreePagesAndTheDataPageHeader() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Item 1 is the home page, the middle of the three.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_dots)).getTabCount());
        // Before any run, the data page holds only its header row.
        assertArrayEquals(new String[]{"Peak Deceleration:  "}, dataRows());
    }

    @Test
    public void samplePickerSetsTheRateThatStartRegistersWith() {
        int[] expected = {SensorManager.SENSOR_DELAY_FASTEST, SensorManager.SENSOR_DELAY_GAME,
                SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_NORMAL};
        click(R.id.start_button);
        // Without touching the picker, Start registers all three sensors at SENSOR_DELAY_GAME.
        assertRegisteredAt(SensorManager.SENSOR_DELAY_GAME);
        click(R.id.stop_button);
        NumberPicker picker = activity.findViewById(R.id.sample_rate_picker);
        for (int index = 0; index < 4; index++) {
            picker.setValue(index);
            // NumberPicker.setValue() does not notify its listener, so the change is delivered by
            // hand.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, index);
            click(R.id.start_button);
            assertRegisteredAt(expected[index]);
            click(R.id.stop_button);
        }
    }

    @Test
    public void autoToggleSendsThePickerValueAndLocksThePicker() {
        NumberPicker picker = activity.findViewById(R.id.auto_picker);
        click(R.id.auto_button);
        assertTrue(activity.sendAutoBool());
        // With auto on, sendAutoValue() reports the picker's value (30 here); with auto off it
        // reports 0.
        assertEquals(30.0, activity.sendAutoValue(), 0);
        assertFalse(picker.isEnabled());
        click(R.id.auto_button);
        assertFalse(activity.sendAutoBool());
        assertEquals(0.0, activity.sendAutoValue(), 0);
        assertTrue(picker.isEnabled());
    }

    @Test
    public void manualRunShowsThePeakWritesTheFilesAndDrawsTheChart() throws Exception {
        setName("run");
        click(R.id.start_button);
        send(Sensor.TYPE_ACCELEROMETER, 0.1f, 0.2f, 9.8f);
        send(Sensor.TYPE_ROTATION_VECTOR, 0.1f, 0.2f, 0.3f);
        for (float ly : new float[]{-1f, -4.905f, -2f})
            send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, ly, 0f);
        click(R.id.stop_button);

        // A y reading of -4.905 is half of 9.81, shown as 50.000 %g; the less negative -1 and -2
        // do not replace it as the peak.
        assertEquals("Peak Deceleration:  50.000 %g", text(R.id.ly_min));
        // The test expects a 50 %g peak to give a predicted μ of -0.450.
        assertEquals("Mk2 GT 25mph \u03bc:  -0.450", text(R.id.gt25_min));
        // Each sample has one line in its file: three linear readings, one accelerometer and one
        // rotation reading.
        assertEquals(3, lines("run_lin").size());
        assertEquals(1, lines("run_raw").size());
        assertEquals(1, lines("run_rot").size());
        assertEquals(List.of("run:  ay_min = 50.000 , gt25_pred = -0.450"), lines("run_peaks"));

        LinearLayout chart = activity.findViewById(R.id.chart_cont);
        assertEquals(1, chart.getChildCount());
        ChartFactory.LineChartView view = (ChartFactory.LineChartView) chart.getChildAt(0);
        // The second series holds the y readings, and its second point is the -4.905 sample.
        assertEquals(-4.905, view.dataset.series.get(1).points.get(1)[1], 1e-6);
    }

    @Test
    public void closingTheScreenMidRunReleasesTheSensors() {
        click(R.id.start_button);
        HomeFragment home = home();
        // Destroying the activity mid-run must unregister the home fragment, or the sensors would
        // keep delivering to it.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(sensorManager).hasListener(home));
    }

    @Test
    public void failedWriteIsShown() throws Exception {
        // A plain file is placed where the Accelerometer_Data directory belongs, so writing into
        // it fails.
        file("run").getParentFile().getParentFile().mkdirs();
        file("run").getParentFile().createNewFile();
        setName("run");
        runWithPeak(-4.905f);
        // The toast names run_raw.txt, the file the failure is reported for.
        assertEquals("Could not save run_raw.txt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOffWritesOnlyThePeaksFile() {
        // Save starts on; one click turns it off, and then only the peaks file is written.
        click(R.id.save_button);
        setName("run");
        runWithPeak(-4.905f);
        assertTrue(file("run_peaks").exists());
        assertFalse(file("run_lin").exists());
        assertFalse(file("run_raw").exists());
        assertFalse(file("run_rot").exists());
    }

    @Test
    public void autoRunStartsAboveTheThresholdAndStopsItself() throws Exception {
        click(R.id.auto_button);
        setName("auto");
        click(R.id.start_button);
        // A -1 reading does not start recording, so this sample and the next accelerometer sample
        // are not saved, while the Start button stays disabled because the run is waiting.
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, -1f, 0f);
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f);
        assertFalse(button(R.id.start_button).isEnabled());
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, -4.905f, 0f);
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f);
        // A rise to 0.5 after the -4.905 trigger ends the run without a click; the lin file keeps
        // the -4.905 and 0.5 samples and the raw file only the 9.8 sample taken after the trigger.
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, 0.5f, 0f);

        assertTrue(button(R.id.start_button).isEnabled());
        assertFalse(shadowOf(sensorManager).hasListener(home()));
        assertEquals("Peak Deceleration:  50.000 %g", text(R.id.ly_min));
        assertEquals(2, lines("auto_lin").size());
        assertEquals(1, lines("auto_raw").size());
    }

    @Test
    public void manualStopAfterTheTriggerMakesTheNextAutoRunWaitAgain() throws Exception {
        click(R.id.auto_button);
        setName("auto");
        click(R.id.start_button);
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, -4.905f, 0f);
        click(R.id.stop_button);
        click(R.id.start_button);
        // After a manual stop the run waits for the trigger again, so these samples below it are
        // not recorded and the files still hold only the first run's single trigger sample.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f);
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, -1f, 0f);
        click(R.id.stop_button);
        assertEquals(1, lines("auto_lin").size());
        assertEquals(0, lines("auto_raw").size());
    }

    @Test
    public void seriesAdvancesTheSuffixAndReportsMeanAndSpreadOfItsOwnRuns() {
        setName("run");
        // This 20 %g run comes before the series and must not enter its mean.
        runWithPeak(-1.962f); // 20 %g, before the series
        click(R.id.iter_checkbox);
        // Ticking the series box appends _1 to the name at once.
        assertEquals("run_1", name());

        runWithPeak(-4.905f);
        // One run gives a spread of 0; the spread is the population deviation, for example 50 and
        // 40 give mean 45 and spread 5.
        assertEquals("Peak Deceleration:  50.000 %g +- 0.000", text(R.id.ly_min));
        runWithPeak(-3.924f);
        assertEquals("run_2", name());
        assertEquals("Peak Deceleration:  45.000 %g +- 5.000", text(R.id.ly_min));
        // Mean of -0.450 and -0.710 is -0.580, and each lies 0.130 from it.
        assertEquals("Mk2 GT 25mph \u03bc:  -0.580 +- 0.130", text(R.id.gt25_min));
        runWithPeak(-4.905f);
        // For 50, 40 and 50 the mean is 46.667; the deviations squared sum to 66.667, and
        // sqrt(66.667 / 3) gives 4.714.
        assertEquals("Peak Deceleration:  46.667 %g +- 4.714", text(R.id.ly_min));

        // Running past run_9 checks that the suffix is replaced, so run_9 becomes run_10 rather
        // than gaining a second suffix.
        for (int run = 4; run <= 11; run++) {
            runWithPeak(-4.905f);
            assertEquals("run_" + run, name());
        }
    }

    @Test
    public void uncheckingTheSeriesResetsTheCounterAndPeaks() {
        setName("run");
        click(R.id.iter_checkbox);
        runWithPeak(-4.905f);
        runWithPeak(-3.924f);
        // Unticking ends the series; after renaming and ticking again, the counter starts from _1
        // and only the new 20 %g run counts.
        click(R.id.iter_checkbox);
        setName("next");
        click(R.id.iter_checkbox);
        runWithPeak(-1.962f);
        assertEquals("next_1", name());
        assertEquals("Peak Deceleration:  20.000 %g +- 0.000", text(R.id.ly_min));
    }

    @Test
    public void dataPageAppendsEachRunAndKeepsEarlierRows() {
        setName("run");
        runWithPeak(-4.905f);
        runWithPeak(-3.924f);
        // Each run adds a row below the header, and earlier rows stay.
        assertArrayEquals(new String[]{"Peak Deceleration:  ", "run:  50.000 %g , \u03bc_gt25 = -0.450",
                "run:  40.000 %g , \u03bc_gt25 = -0.710"}, dataRows());
    }

    /**
     * A whole manual run with a single linear sample whose y value becomes that run's peak.
     */
    private void runWithPeak(float ly) {
        click(R.id.start_button);
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, ly, 0f);
        click(R.id.stop_button);
    }

    private void send(int type, float... values) {
        // Delivered to every registered listener; the event carries the default sensor of the
        // given type.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).build());
    }

    private void assertRegisteredAt(int rate) {
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ROTATION_VECTOR}) {
            // The unboxing cast fails with a NullPointerException if the sensor was never
            // registered.
            assertEquals(rate, (int) RateRecordingSensorManager.rates.get(type));
            assertTrue(shadowOf(sensorManager).hasListener(home(), sensorManager.getDefaultSensor(type)));
        }
    }

    private HomeFragment home() {
        // The pager creates the fragments, so the home page is found by type among those the
        // manager holds.
        for (Object fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        throw new AssertionError("no HomeFragment");
    }

    private String[] dataRows() {
        // Idles first so that list updates posted after a run reach the adapter.
        idle();
        DataPageFragment page = (DataPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_cont);
        ListAdapter adapter = page.getListAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = (String) adapter.getItem(i);
        return rows;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void setName(String name) {
        ((EditText) activity.findViewById(R.id.file_name)).setText(name);
    }

    private String name() {
        return text(R.id.file_name);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    private File file(String name) {
        // The same directory and .txt naming that the activity writes to, so tests can read back
        // or block its files.
        return new File(new File(Environment.getExternalStorageDirectory(), "Accelerometer_Data"), name + ".txt");
    }

    private List<String> lines(String name) throws Exception {
        return Files.readAllLines(file(name).toPath());
    }

    private static void idle() {
        // Runs every task queued on the main looper, so a click's posted effects are done before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
