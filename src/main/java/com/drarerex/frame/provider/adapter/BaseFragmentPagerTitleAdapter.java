/*
 * Keeps two parallel lists, the fragments and their titles, which addPage fills together so that
 * one index gives both a page and its tab title. The pager reads both lists by position.
 */
package com.drarerex.frame.provider.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pager over fragments that each have a title (shown by a TabLayout set up with the pager).
 */
public class BaseFragmentPagerTitleAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> pages = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public BaseFragmentPagerTitleAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Both lists grow before notifyDataSetChanged, so their sizes stay equal, which getPageTitle
     * relies on. A null title is stored as it is.
     */
    public void addPage(BaseFragment fragment, String title) {
        pages.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
