/*
 * Sample activity that shows several fragments sharing one container on a timer. On creation it
 * adds an ExListFragment. After 4000 ms it adds an ExList2Fragment to the same container, and 4000
 * ms after that it brings the first fragment back to the front by its tag. One Handler schedules
 * both steps, and onDestroy empties its queue so no pending step runs after destruction. The
 * nested SampleBuilder puts a string extra under ARG_TRIAL into the launch intent.
 */
package com.drarerex.sample.view.general;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.sample.view.general.list.ExListFragment;

public class SampleActivity extends BaseActivity<SampleActivityView, SampleActivityPresenter>
        implements SampleActivityView {

    //Constants
    protected static final String ARG_TRIAL = "trial";

    private static final int DELAY = 4000;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity.
     */
    private final Handler handler = new Handler();


    //--------------------------------- Lifecycle ---------------------------------


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        ExListFragment fragment1 = new ExListFragment.Builder().build();
        // The tag is captured now so the last delayed step can find the first fragment again,
        // about 8000 ms after creation.
        String tag1 = BaseActivity.getFragmentTag(fragment1);
        addFragment(R.id.container, fragment1);
        handler.postDelayed(() -> runOnUiThread(() -> {
            addFragment(R.id.container, new ExList2Fragment.Builder().build());
            // Scheduled inside the first callback, so this 4000 ms delay starts only after the
            // ExList2Fragment has been added.
            handler.postDelayed(() -> runOnUiThread(() -> {
                bringAddedFragmentToFrontByTag(tag1);
            }), DELAY);
        }), DELAY);


    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so neither step
        // fires once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    //--------------------------------- Base ---------------------------------

    @Override
    public int initLayoutId() {
        return R.layout.activity_sample;
    }

    @Override
    protected SampleActivityPresenter initPresenter() {
        return new SampleActivityPresenterImpl();
    }

    @Override
    protected SampleActivityView initBaseView() {
        return this;
    }


    //--------------------------------- Builder ---------------------------------


    public static class SampleBuilder extends CoreBuilder<SampleBuilder, SampleActivity> {

        private String trialStr;

        public SampleBuilder trialStr(String trialStr) {
            // The checked value is what gets stored, so the builder keeps the same string it was
            // given.
            this.trialStr = Preconditions.checkNotNull(trialStr);
            return this;
        }

        @Override
        protected Intent addExtras(Intent intent) {
            intent = super.addExtras(intent);
            // If trialStr was never set, the extra is stored with a null value.
            intent.putExtra(ARG_TRIAL, this.trialStr);
            return intent;
        }

        @Override
        protected Class<SampleActivity> initClass() {
            return SampleActivity.class;
        }
    }
}
