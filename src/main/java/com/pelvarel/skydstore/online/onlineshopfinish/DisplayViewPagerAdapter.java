/*
 * Serves pages by index from a list filled through addFragment. addFragment does not notify the
 * pager, so either add every page before setAdapter or call notifyDataSetChanged afterwards.
 * FragmentPagerAdapter calls getItem only for a page it has not created yet.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager, one fragment each, in the order they were added.
 */
public class DisplayViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public DisplayViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
