/*
 * Hosts a three-tab swipe pager that starts on the middle page and relays data between its
 * fragments. SettingsFragment pushes toggle and picker changes through the listener callbacks into
 * private fields, and the send methods hand those fields back on request. HomeFragment's data
 * callback appends to a running list and swaps a DataPageFragment into the frame container,
 * passing it both the newest item and the whole history.
 */
package com.example.rdgslabw.pager_adapter_test;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements HomeFragment.PassDataListener,
                                                                SettingsFragment.SettingsPassListener{
    /**
     * Grows by one entry per onDataCollected call and is never cleared here, so each
     * DataPageFragment sees every item collected so far.
     */
    public ArrayList<String> peakItems = new ArrayList<>();

    ViewPager mViewPager;
    /**
     * Starts true to match the save toggle, which SettingsFragment checks before attaching its
     * listener, so no callback reports that initial state.
     */
    private boolean saveOn = true;
    private boolean autoOn = false;
    /**
     * Holds a picker index, not a rate; 1 matches the sample picker's starting position and maps
     * to "GAME" in sendSampleValue.
     */
    private Integer sampleValueToPass = 1;
    private Double autoValueToPass = 0.0;
    private String sampleValueString = "";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mViewPager = (ViewPager) findViewById(R.id.pager);

        PagerAdapter mPagerAdapter = new PagerAdapter (getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        //keep all pages in memory for faster data access
        mViewPager.setOffscreenPageLimit(3);
        // show the middle page (home) at start-up instead of the first page
        mViewPager.setCurrentItem(1);
        // set TabLayout to ViewPager containing .xml
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_dots);
        tabLayout.setupWithViewPager(mViewPager,true);




    }

    //INTERFACE METHODS
    @Override
    public void onDataCollected(String data, String name) {

        peakItems.add(data);

        // Snapshot of the whole list, e.g. after three calls a three-element array, stored under
        // "test_id2" next to the latest item.
        String[] listFinal = peakItems.toArray(new String[peakItems.size()]);
        // Create new fragment and transaction
        DataPageFragment newFragment = new DataPageFragment();
        Bundle args = new Bundle();
        args.putString("test_id", data);
        args.putString("core_name_id", name);
        args.putStringArray("test_id2",listFinal);
        newFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Replace ListView Fragment with Data Fragment
        transaction.replace(R.id.frame_cont,newFragment);

        // Add transaction to back stack
        transaction.addToBackStack(null);
        // Start transaction
        transaction.commit();

    }

    @Override
    public void onAutoPassed(Boolean auto, Double autoNum) {
        autoOn = auto;
        autoValueToPass = autoNum;

    }

    @Override
    public void onSavePassed(Boolean save) {
        saveOn = save;
    }

    @Override
    public void onSamplePassed(Integer sample) {

        sampleValueToPass = sample;

    }

    public Boolean sendSaveValue(){

        return saveOn;

    }

    public String  sendSampleValue(){
        // Maps indices 0 to 3 to names; any other index leaves the field as it was, so the
        // previously returned name (initially empty) comes back again.
        if(sampleValueToPass == 0){
            sampleValueString = "FAST";
        }else if (sampleValueToPass == 1){
            sampleValueString = "GAME";
        }else if (sampleValueToPass == 2){
            sampleValueString = "UI";
        }else if (sampleValueToPass == 3){
            sampleValueString = "NORMAL";
        }
        return sampleValueString;
    }

    public Boolean sendAutoBool(){

        return autoOn;
    }

    public Double sendAutoValue(){

        return autoValueToPass;
    }



    // back navigation is disabled
    @Override
    public void onBackPressed() {
    }

}
