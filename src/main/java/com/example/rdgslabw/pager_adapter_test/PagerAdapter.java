package com.example.rdgslabw.pager_adapter_test;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

// The three swipe pages: settings, home (the middle page, shown first) and the data page.
public class PagerAdapter extends FragmentPagerAdapter {

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SettingsFragment();
            case 1:
                return new HomeFragment();
            default:
                return new DataPageFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
