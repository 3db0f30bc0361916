/*
 * Builds a settings page of two wheel pickers and two toggles and forwards each user change to the
 * host activity through SettingsPassListener. onAttach binds the host as the listener, and
 * onCreateView wires the widgets with this fragment as their shared change handler. The handlers
 * then turn widget state into callback arguments. The auto wheel's choice is reported only when
 * its toggle is switched on, while the sample wheel reports its index on every turn.
 */
package com.example.rdgslabw.pager_adapter_test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

// This class is the settings page for the user to pick and choose what they would
// like data wise.
public class SettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
                                                            NumberPicker.OnValueChangeListener {


    public NumberPicker autoPicker, samplePicker;
    public ToggleButton autoButton, saveButton;

    // Data arrays for the NumberPicker widget
    public String[] autoPickerData = {"10","15","20","25","30","35","40","45","50"};
    /**
     * Parallel to autoPickerData by index, so the picker position selects the number sent, e.g.
     * position 4 shows "30" and sends 30.0.
     */
    public Double[] autoPickerDoubleData = {10.0,15.0,20.0,25.0,30.0,35.0,40.0,45.0,50.0};
    /**
     * Only the index of the chosen entry leaves this fragment; these strings serve as labels.
     */
    public String[] samplePickerData = {"0.005","0.02","0.06","0.2"};

    /**
     * Assigned in onAttach; the change handlers call it without a null check, relying on
     * attachment happening first.
     */
    SettingsPassListener sCallback;
    public interface SettingsPassListener {
        public void onAutoPassed(Boolean auto, Double autoNum);
        public void onSavePassed(Boolean save);
        public void onSamplePassed(Integer sample);
    }

    @Override
    public void onAttach(Context ctx){
        super.onAttach(ctx);

        // This cast sits outside the try, so a non-Activity context fails here with the plain
        // ClassCastException rather than the rethrown one.
        Activity activity = (Activity) ctx;

        try {
            sCallback = (SettingsPassListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PassDataListener");
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container,false);

        autoPicker = (NumberPicker) view.findViewById(R.id.auto_picker);
        autoPicker.setMinValue(0);
        autoPicker.setMaxValue(autoPickerData.length - 1);
        autoPicker.setDisplayedValues( autoPickerData );
        autoPicker.setValue(4);
        autoPicker.setWrapSelectorWheel(true);
        // avoid edit text popping up when clicking on # picker
        autoPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        samplePicker = (NumberPicker) view.findViewById(R.id.sample_rate_picker);
        samplePicker.setMinValue(0);
        samplePicker.setMaxValue(samplePickerData.length - 1);
        samplePicker.setDisplayedValues( samplePickerData );
        // Starts on index 1, shown as "0.02", the same index MainActivity assumes by default.
        samplePicker.setValue(1);
        samplePicker.setWrapSelectorWheel(true);
        // avoid edit text popping up when clicking on # picker
        samplePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        autoButton = (ToggleButton) view.findViewById(R.id.auto_button);
        saveButton = (ToggleButton) view.findViewById(R.id.save_button);
        // Set before the listeners below are registered, so this initial state triggers no
        // onSavePassed call.
        saveButton.setChecked(true);

        autoButton.setOnCheckedChangeListener(this);
        saveButton.setOnCheckedChangeListener(this);

        samplePicker.setOnValueChangedListener(this);
        autoPicker.setOnValueChangedListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    // This method is triggered everytime a button (toggle button) is clicked on the settings page
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {

        switch (view.getId()) {

            case R.id.auto_button:

                // When on, the wheel is locked so the sent value stays the one in effect; when
                // off, 0.0 is sent and the wheel is freed for a new choice.
                if (isChecked) {

                    autoPicker.setEnabled(false);
                    sCallback.onAutoPassed(true, autoPickerDoubleData[autoPicker.getValue()]);
                }

                else {
                    autoPicker.setEnabled(true);
                    sCallback.onAutoPassed(false, 0.0);
                }
                break;

            case R.id.save_button:

                if (isChecked) {

                    sCallback.onSavePassed(true);
                }
                else {
                    sCallback.onSavePassed(false);
                }
                break;

        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the sample wheel is handled; turning the auto wheel sends nothing until the auto
        // toggle is next switched on.
        switch(picker.getId()) {


            case R.id.sample_rate_picker:

                // Sends the new index, e.g. turning to "0.2" sends 3.
                sCallback.onSamplePassed(samplePicker.getValue());
                break;

        }

    }


}
