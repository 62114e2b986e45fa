package com.drarerex.frame.provider.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pager over a list of fragments that can grow (addPage) and whose pages can be replaced while
 * shown (updatePage).
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final ArrayList<BaseFragment> pages = new ArrayList<>();
    /**
     * Item id of each page; a replaced page gets a new id, so the pager makes a new page.
     */
    private final ArrayList<Long> pageIds = new ArrayList<>();
    private long nextPageId;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public void addPage(BaseFragment fragment) {
        pages.add(fragment);
        pageIds.add(nextPageId++);
        notifyDataSetChanged();
    }

    /**
     * Shows fragment at position in place of the page there.
     */
    public void updatePage(BaseFragment fragment, int position) {
        pages.set(position, fragment);
        pageIds.set(position, nextPageId++);
        notifyDataSetChanged();
    }

    public BaseFragment getFragmentAtPosition(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return pageIds.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = pages.indexOf(object);
        return position == -1 ? POSITION_NONE : position;
    }

    /**
     * A replaced page is removed for good; others are only detached, as usual.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (pages.contains(object)) {
            super.destroyItem(container, position, object);
        } else {
            fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }
}
