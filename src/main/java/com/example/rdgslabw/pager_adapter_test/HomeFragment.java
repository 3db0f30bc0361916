/*
 * Records accelerometer, linear-acceleration and rotation-vector readings between a Start and a
 * Stop press, finds the run's peak deceleration from the linear Y axis, and reports it on screen,
 * to the host activity and to text files. Start registers this fragment as sensor listener at a
 * rate read from the host MainActivity, and each onSensorChanged call formats readings into three
 * string lists and keeps linear samples for the chart. Stop unregisters, computes the peak in % g
 * and a derived value, and appends a summary line to a "_peaks" file. It then optionally writes
 * the three lists to files, resets per-run state and redraws the chart. In auto mode recording
 * begins only once deceleration passes a threshold from the activity and ends by itself; with the
 * checkbox set, runs form a numbered series whose peaks are averaged.
 */
package com.example.rdgslabw.pager_adapter_test;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class HomeFragment extends Fragment implements SensorEventListener, View.OnClickListener {

    private Sensor senAccelerometer, senLinearAccel, senRotation;
    private SensorManager senSensorManager;
    private double timestamp;
    /**
     * Latest reading per sensor: x/y/z from the accelerometer, lx/ly/lz linear acceleration,
     * rx/ry/rz rotation vector. ly also drives the auto start and stop tests.
     */
    private float x, y, z, lx, ly, lz, rx, ry, rz;

    private Button startButton, stopButton;

    private TextView dataIndicatorText;
    private ProgressBar dataIndicator;
    private String accelData, rotationData, linearAccelData;
    private String tD, lxD, lyD, lzD, delayType;
    private EditText fileName;
    /**
     * adjTimestamp is seconds since the run's first event; firstTimestamp is that event's
     * wall-clock milliseconds, with 0 meaning not yet set.
     */
    public double adjTimestamp, firstTimestamp;
    private LinearLayout layout;
    /**
     * Linear-acceleration samples of the current run, replaced with a new list at Start and
     * plotted at Stop.
     */
    private ArrayList<AccelData> sensorData;

    PassDataListener mCallback;

    /**
     * Set once a base name has been taken, so later Starts leave coreFileName as it is; checking
     * the box still replaces it.
     */
    private boolean gotIt = false;
    /**
     * lyMinHold sums the series' peaks in % g, lyMinHoldAvg and lyMinStdev are their mean and
     * population deviation, and gt25/gt25Avg apply one linear formula to the last peak and to the
     * mean.
     */
    private double gt25Avg, gt25, lyMinStdev, lyMinHold, lyMinHoldAvg, lyMinSum;
    private ArrayList<Double> lyMinData = new ArrayList<>();
    private String userFileName, coreFileName;
    /**
     * Suffix number the next series Start appends; it becomes 2 at the first series Stop and then
     * rises by one per Start.
     */
    public int iter = 1;
    public boolean iterateOn;

    /**
     * Most negative linear Y of the run. It starts at 0 and is only lowered, so a run with no
     * negative Y reports a peak of 0.
     */
    private float lyMin = 0;
    /**
     * autoOn and autoValue are refreshed from the activity on every event; startCollect marks that
     * the threshold was crossed in the current run.
     */
    private Boolean autoOn = false;
    private Boolean startCollect = false;
    private Double autoValue = 0.0;

    /**
     * One "time a b c" line per event for each sensor in the current run, written to files and
     * cleared at Stop.
     */
    private List<String> linList = new ArrayList<>();
    private List<String> rotList = new ArrayList<>();
    private List<String> rawList = new ArrayList<>();

    TextView textMin;
    TextView gt25TextMin;
    CheckBox checkboxHold;

    public MainActivity activity;

    public HomeFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_rel_new, container, false);

        final int PERMISSION_WRITE_EXTERNAL_STORAGE = 0;

        layout = (LinearLayout) view.findViewById(R.id.chart_cont);
        firstTimestamp = 0.0;
        startButton = (Button) view.findViewById(R.id.start_button);
        stopButton = (Button) view.findViewById(R.id.stop_button);
        fileName = (EditText) view.findViewById(R.id.file_name);

        dataIndicatorText = (TextView) view.findViewById(R.id.dataIndicatorText);
        dataIndicator = (ProgressBar) view.findViewById(R.id.dataIndicator);

        dataIndicator.setVisibility(View.INVISIBLE);
        dataIndicatorText.setVisibility(View.INVISIBLE);

        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        startButton.setEnabled(true);
        stopButton.setEnabled(false);

        // Kept as the rate if the activity can't supply one at Start.
        delayType = "FAST";

        sensorData = new ArrayList<>();

        // Get an instance of the SensorManager
        senSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        senLinearAccel = senSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        senRotation = senSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_WRITE_EXTERNAL_STORAGE);

        textMin = (TextView) view.findViewById(R.id.ly_min);
        gt25TextMin = (TextView) view.findViewById(R.id.gt25_min);

        checkboxHold = (CheckBox) view.findViewById(R.id.iter_checkbox);

        // Checking captures the current name as the series base, sets the field to "<name>_1" and
        // zeroes the running peak sum and the stored peaks. Unchecking resets the counter and the
        // stored peaks.
        checkboxHold.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on clicks, depending on whether it's now checked
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    userFileName = fileName.getText().toString();
                    coreFileName = fileName.getText().toString();
                    gotIt = true;
                    fileName.setText(userFileName + "_1");

                    iterateOn = true;
                    lyMinHold = 0;
                    lyMinData.clear();
                }
                else{
                    iter = 1;
                    iterateOn = false;
                    lyMinData.clear();
                }
            }
        });

        // The cast requires the host to be MainActivity; sensor handling and Start/Stop read the
        // auto, rate and save settings from it.
        activity = (MainActivity) getActivity();

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // A run still going when the screen closes stops here, so the sensors don't keep this alive.
    public void onDestroy() {
        senSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    public void onAttach(Context ctx){
        super.onAttach(ctx);
        Activity activity = (Activity)ctx;

        try {
            mCallback = (PassDataListener) activity;
            // On a first attach no Start or checkbox click has set coreFileName yet, so it is
            // passed as null here.
            mCallback.onDataCollected("Peak Deceleration:  ", coreFileName);

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PassDataListener");
        }
    }

    /**
     * Implemented by the host to receive each run's result line along with the series' base file
     * name.
     */
    public interface PassDataListener{
        public void onDataCollected(String data, String baseFileName);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onSensorChanged(SensorEvent sensorEvent) {

        try {
            // An exception leaves the previous auto settings in place for this event.
            autoOn = activity.sendAutoBool();
            autoValue = activity.sendAutoValue();
        }
        catch(Exception e) { Log.e("auto exc:  ", e.toString()); }

        // Wall-clock milliseconds, so adjTimestamp is seconds since the first event after Start;
        // an event 1250 ms later gives 1.25.
        timestamp = System.currentTimeMillis();
        if (firstTimestamp == 0) {
            firstTimestamp = timestamp;
        }
        adjTimestamp = (timestamp - firstTimestamp) / 1000;

        if(autoOn) {
            Sensor mySensor = sensorEvent.sensor;

            // Linear Y is updated before the threshold test so the trigger uses the newest value;
            // other sensor types re-test the last ly.
            if (mySensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                lx = sensorEvent.values[0];
                ly = sensorEvent.values[1];
                lz = sensorEvent.values[2];
            }
            // Example: ly = -4.905 m/s² gives -100 × -4.905 / 9.81 = 50 % g, so a threshold of 40
            // starts collection, and the triggering event itself is recorded below.
            if (-100.0 * ly / 9.81 > autoValue) {
                startCollect = true;
            }

            // Before the trigger, accelerometer and rotation events are dropped, so files and
            // chart begin at the crossing while timestamps still count from the first event after
            // Start.
            if (startCollect) {
                if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    x = sensorEvent.values[0];
                    y = sensorEvent.values[1];
                    z = sensorEvent.values[2];
                    accelData = String.format("%.3f %.3f %.3f %.3f \n", adjTimestamp, x, y, z);
                    rawList.add(accelData);
                }
                if (mySensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                    if (ly < lyMin)
                        lyMin = ly;

                    linearAccelData = String.format("%.3f %.3f %.3f %.3f \n", adjTimestamp, lx, ly, lz);
                    linList.add(linearAccelData);
                    AccelData dataGraph = new AccelData(adjTimestamp, lx, ly, lz);
                    sensorData.add(dataGraph);
                }
                if (mySensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                    rx = sensorEvent.values[0];
                    ry = sensorEvent.values[1];
                    rz = sensorEvent.values[2];
                    rotationData = String.format("%.3f %.3f %.3f %.3f \n", adjTimestamp, rx, ry, rz);
                    rotList.add(rotationData);
                }
            }

            // Once collecting, the first linear Y above 0.01 ends the run through the Stop
            // handler, which unregisters, saves and redraws; startCollect and ly are cleared here
            // as well.
            if(startCollect && ly > 0.01){
                stopButton.performClick();
                startCollect = false;
                ly = 0;
            }
        }
        else {
            // Manual mode records every event from Start until Stop.
            Sensor mySensor = sensorEvent.sensor;

            if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                x = sensorEvent.values[0];
                y = sensorEvent.values[1];
                z = sensorEvent.values[2];
                accelData = String.format("%.3f %.3f %.3f %.3f \n", adjTimestamp, x, y, z);
                rawList.add(accelData);
            }
            if (mySensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                lx = sensorEvent.values[0];
                ly = sensorEvent.values[1];
                lz = sensorEvent.values[2];

                if (ly < lyMin)
                    lyMin = ly;

                linearAccelData = String.format("%.3f %.3f %.3f %.3f \n", adjTimestamp, lx, ly, lz);
                linList.add(linearAccelData);
                AccelData dataGraph = new AccelData(adjTimestamp, lx, ly, lz);
                sensorData.add(dataGraph);
            }
            if (mySensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                rx = sensorEvent.values[0];
                ry = sensorEvent.values[1];
                rz = sensorEvent.values[2];
                rotationData = String.format("%.3f %.3f %.3f %.3f \n", adjTimestamp, rx, ry, rz);
                rotList.add(rotationData);
            }
        }
    }

    /**
     * Appends each entry to <FileName>.txt in the Accelerometer_Data folder on external storage,
     * creating that folder one level deep if needed. Reusing a name adds to the existing file, and
     * a failed write shows a toast naming the file.
     */
    public void WriteStringArrayToFile(String FileName, String [] args) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Accelerometer_Data");
        if (!folder.isDirectory()) {
            folder.mkdir();
        }
        File file = new File(folder, FileName + ".txt");
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file, true))) {
            for (int k = 0; k < args.length; k++)
                out.write(String.valueOf(args[k]));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Could not save " + file.getName(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Single-string form of the method above, used for the peaks summary, with the same folder,
     * append mode and failure toast.
     */
    public void WriteToFile(String FileName, String args) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Accelerometer_Data");
        if (!folder.isDirectory()) {
            folder.mkdir();
        }
        File file = new File(folder, FileName + ".txt");
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file, true))) {
                out.write(String.valueOf(args));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Could not save " + file.getName(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.start_button:
                // The name field and checkbox are locked during a run so the name and series mode
                // can't change mid-recording.
                startButton.setEnabled(false);
                stopButton.setEnabled(true);
                fileName.setEnabled(false);
                checkboxHold.setEnabled(false);
                dataIndicator.setVisibility(View.VISIBLE);
                dataIndicatorText.setVisibility(View.VISIBLE);
                // A fresh list for the chart; the string lists were emptied at the last Stop.
                sensorData = new ArrayList<>();

                userFileName = fileName.getText().toString();

                if(!gotIt) {
                    coreFileName = fileName.getText().toString();
                    gotIt = true;
                }

                try {
                    // An exception keeps the previous delayType.
                    delayType = activity.sendSampleValue();
                } catch (Exception e) { Log.e("sample rate ex:  ", e.toString()); }

                // strip the previous iteration suffix before appending the new one
                if(iterateOn && iter > 1){
                    // The previous suffix is iter-1, so its digit count sets how much to cut: with
                    // iter 11 the field holds "run_10", three characters go to leave "run", then
                    // "_11" is appended. This expects the field to still end with that suffix.
                    if(iter<11 && userFileName != null && userFileName.length() > 1) {
                        userFileName = userFileName.substring(0, userFileName.length() - 2);
                    }
                    else if(iter>10 && iter<101 && userFileName != null && userFileName.length() > 1) {
                        userFileName = userFileName.substring(0, userFileName.length() - 3);
                    }
                    else if(iter>100 && iter<1001 && userFileName != null && userFileName.length() > 1) {
                        userFileName = userFileName.substring(0, userFileName.length() - 4);
                    }
                    else if(iter>1000 && userFileName != null && userFileName.length() > 1) {
                        userFileName = userFileName.substring(0, userFileName.length() - 5);
                    }
                    userFileName = userFileName + "_" + Integer.toString(iter);
                    fileName.setText(userFileName);
                    // iter now holds the number for the next Start.
                    iter++;
                }

                // Listeners are registered only at Start, and Stop or onDestroy unregisters all of them.
                SetSensorDelay(delayType);
                break;
            case R.id.stop_button:
                // Unregistering first stops further events from changing lyMin or the lists while
                // they are saved.
                senSensorManager.unregisterListener(this);
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
                fileName.setEnabled(true);
                checkboxHold.setEnabled(true);
                dataIndicator.setVisibility(View.INVISIBLE);
                dataIndicatorText.setVisibility(View.INVISIBLE);

                // The first Stop of a series moves iter from 1 to 2 and later Starts do the
                // incrementing, so here iter-1 equals the number of runs recorded in the series.
                if(iterateOn && iter < 2)
                    iter++;

                // Every Stop appends this run's peak in % g. The list is cleared when the checkbox
                // is checked or unchecked, so in a series it holds only the series' peaks.
                lyMinData.add(-100.0 * lyMin / 9.81);
                Double[] lyMinFinal = lyMinData.toArray(new Double[lyMinData.size()]);

                // Example with series peaks 50 and 60 % g: after the second Stop iter is 3, so the
                // mean is 110 / 2 = 55 and the deviation is sqrt((25 + 25) / 2) = 5.
                if(iterateOn) {
                    lyMinHold += -100.0 * lyMin / 9.81;
                    lyMinHoldAvg = lyMinHold / (iter-1);

                    // A peak of 50 % g gives -1.75 + 0.026 × 50 = -0.45; the ± shown with the mean
                    // is scaled by the same 0.026 slope.
                    gt25 = -1.75 + 0.026 * (-100.0 * lyMin / 9.81);
                    gt25Avg = -1.75 + 0.026 * (lyMinHoldAvg);
                    lyMinSum = 0;

                    // Dividing by the run count gives the population deviation, so a one-run
                    // series shows 0.
                    for(int ii=0; ii<iter-1; ii++){
                        lyMinSum += (lyMinFinal[ii] - lyMinHoldAvg)*(lyMinFinal[ii] - lyMinHoldAvg);
                    }
                    lyMinStdev = Math.sqrt(lyMinSum/(iter-1));

                    textMin.setText("Peak Deceleration:  " + String.format("%.3f", lyMinHoldAvg) + " %g" + " +- " + String.format("%.3f", lyMinStdev));
                    gt25TextMin.setText("Mk2 GT 25mph \u03bc:  " + String.format("%.3f", gt25Avg) + " +- " + String.format("%.3f", 0.026*lyMinStdev));
                    // The line sent to the activity uses the field text, which in a series is that
                    // run's numbered name.
                    mCallback.onDataCollected(fileName.getText().toString() + ":  " + String.format("%.3f", -100 * lyMin / 9.81) + " %g , \u03bc_gt25 = " + String.format("%.3f", gt25), coreFileName);
                }
                else {
                    // Outside a series only this run's peak and its mapped value are shown.
                    gt25 = -1.75 + 0.026 * (-100.0 * lyMin / 9.81);
                    textMin.setText("Peak Deceleration:  " + String.format("%.3f", -100 * lyMin / 9.81) + " %g");
                    gt25TextMin.setText("Mk2 GT 25mph \u03bc:  " + String.format("%.3f", gt25));
                    mCallback.onDataCollected(fileName.getText().toString() + ":  " + String.format("%.3f", -100 * lyMin / 9.81) + " %g , \u03bc_gt25 = " + String.format("%.3f", gt25), coreFileName);
                }

                String lyMinString = String.format("%.3f", -100.0 * lyMin / 9.81);
                String gt25MinString = String.format("%.3f", gt25);

                String peakString = userFileName + ":  ay_min = " + lyMinString + " , gt25_pred = " + gt25MinString + "\n";

                // The summary goes to <coreFileName>_peaks.txt on every Stop, whether or not
                // saving is switched on, so a series collects one line per run in one file.
                WriteToFile(coreFileName + "_peaks", peakString);

                // Reset so the next Start begins at time zero with a fresh peak, and an auto run
                // waits for the threshold again.
                firstTimestamp = 0;
                lyMin = 0;
                startCollect = false;
                ly = 0;

                String[] linFinal = linList.toArray(new String[linList.size()]);
                String[] rotFinal = rotList.toArray(new String[rotList.size()]);
                String[] rawFinal = rawList.toArray(new String[rawList.size()]);

                // Saving stays on if the activity can't be asked.
                boolean saveOn = true;
                try{
                    saveOn = activity.sendSaveValue();
                } catch (Exception e) {Log.e("saveOn exception:  ", e.toString());}

                if(saveOn) {
                    // Three files per run, named from the run's name plus _lin, _rot and _raw.
                    WriteStringArrayToFile(userFileName + "_lin", linFinal);
                    WriteStringArrayToFile(userFileName + "_rot", rotFinal);
                    WriteStringArrayToFile(userFileName + "_raw", rawFinal);
                }
                // Cleared even when not saved, so the next run starts empty.
                linList.clear();
                rotList.clear();
                rawList.clear();

                // The previous run's chart is replaced by one drawn from this run's linear
                // samples.
                layout.removeAllViews();
                MakeLineChart();
                break;
        }
    }

    /**
     * Registers all three sensors with the SensorManager delay matched by comparing delay against
     * four constants. When no comparison succeeds, no listener is registered and the run records
     * no events.
     */
    public void SetSensorDelay(String delay) {

        if(delay == "UI") {
            senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_UI);
            senSensorManager.registerListener(this, senLinearAccel, SensorManager.SENSOR_DELAY_UI);
            senSensorManager.registerListener(this, senRotation, SensorManager.SENSOR_DELAY_UI);
        }
        if(delay == "FAST"){
            senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_FASTEST);
            senSensorManager.registerListener(this, senLinearAccel, SensorManager.SENSOR_DELAY_FASTEST);
            senSensorManager.registerListener(this, senRotation, SensorManager.SENSOR_DELAY_FASTEST);
        }
        if(delay == "GAME"){
            senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_GAME);
            senSensorManager.registerListener(this, senLinearAccel, SensorManager.SENSOR_DELAY_GAME);
            senSensorManager.registerListener(this, senRotation, SensorManager.SENSOR_DELAY_GAME);
        }
        if(delay == "NORMAL"){
            senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            senSensorManager.registerListener(this, senLinearAccel, SensorManager.SENSOR_DELAY_NORMAL);
            senSensorManager.registerListener(this, senRotation, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Plots the run's linear X, Y and Z against time as red, green and blue lines with filled
     * circle points and zoom buttons, then adds the chart to the layout.
     */
    private void MakeLineChart(){

        if(sensorData != null || sensorData.size() > 0){

            XYSeries xSeries = null;
            XYSeries ySeries = null;
            XYSeries zSeries = null;

            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

            xSeries = new XYSeries("X");
            ySeries = new XYSeries("Y");
            zSeries = new XYSeries("Z");

            for(AccelData data : sensorData){

                xSeries.add(data.getTimestamp(), data.getX());
                ySeries.add(data.getTimestamp(), data.getY());
                zSeries.add(data.getTimestamp(), data.getZ());
            }

            dataset.addSeries(xSeries);
            dataset.addSeries(ySeries);
            dataset.addSeries(zSeries);

            XYSeriesRenderer xRenderer = new XYSeriesRenderer();
            xRenderer.setColor(Color.RED);
            xRenderer.setPointStyle(PointStyle.CIRCLE);
            xRenderer.setFillPoints(true);
            xRenderer.setLineWidth(2);
            xRenderer.setDisplayChartValues(false);

            XYSeriesRenderer yRenderer = new XYSeriesRenderer();
            yRenderer.setColor(Color.GREEN);
            yRenderer.setPointStyle(PointStyle.CIRCLE);
            yRenderer.setFillPoints(true);
            yRenderer.setLineWidth(2);
            yRenderer.setDisplayChartValues(false);

            XYSeriesRenderer zRenderer = new XYSeriesRenderer();
            zRenderer.setColor(Color.BLUE);
            zRenderer.setPointStyle(PointStyle.CIRCLE);
            zRenderer.setFillPoints(true);
            zRenderer.setLineWidth(2);
            zRenderer.setDisplayChartValues(false);

            XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

            multiRenderer.setZoomButtonsVisible(true);

            for(int i=0; i<sensorData.size(); i++){
                // Each X label sits at its sample's time, and Y labels 0–11 at their own values.
                multiRenderer.addXTextLabel(sensorData.get(i).getTimestamp(), "" + sensorData.get(i).getTimestamp());
            }

            for(int i=0; i<12; i++){
                multiRenderer.addYTextLabel(i, "" + i);
            }

            multiRenderer.addSeriesRenderer(xRenderer);
            multiRenderer.addSeriesRenderer(yRenderer);
            multiRenderer.addSeriesRenderer(zRenderer);

            // The chart view is built with the activity's base context and appended to chart_cont,
            // which Stop empties just before this call.
            View mChart = ChartFactory.getLineChartView(getActivity().getBaseContext(), dataset, multiRenderer);

            layout.addView(mChart);
        }
    }

}
