/*
 * Supplies the intro pager with one IntroPageFragment per drawable name in the array; when the
 * override flag is set, the pager shows only the first page whatever the array length.
 */
package com.zalviren.carbon.view.intro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalviren.carbon.view.intro.IntroPageFragment;

public class IntroFragmentAdapter extends FragmentPagerAdapter {

    private final String[] drawableArray;
    /**
     * When true, getCount reports 1, so the pager asks getItem for index 0 only.
     */
    private final boolean isOverrideCount;

    public IntroFragmentAdapter(FragmentManager fragmentManager, String[] drawableArray) {
        this(fragmentManager, drawableArray, false);
    }

    public IntroFragmentAdapter(FragmentManager fragmentManager, String[] drawableArray, boolean isOverrideCount) {
        super(fragmentManager);
        this.isOverrideCount = isOverrideCount;
        this.drawableArray = drawableArray;
    }

    @Override
    public Fragment getItem(int i) {
        // The index must stay below drawableArray.length; with the override flag, only
        // drawableArray[0] is used.
        return new IntroPageFragment.Builder().drawableRes(drawableArray[i]).build();
    }

    @Override
    public int getCount() {
        return isOverrideCount ? 1 : drawableArray.length;
    }

}
