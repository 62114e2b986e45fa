/*
 * List-screen fragment that inflates the shared list layout and gets its state layout and title
 * view from the generated binding class. It returns null for its recycler view and adapter. Once
 * the view exists it sets the title, then schedules a second title change 2000 ms later on its own
 * Handler. onDestroyView clears that handler, so the delayed change is tied to the life of the
 * view and not of the fragment. Instances are built through the nested Builder.
 */
package com.drarerex.sample.view.general.list;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ExListFragment extends BaseListFragment
        implements BaseListFragmentView {

    //Constants
    private static final int DELAY = 2000;

    /**
     * Created with the fragment and bound to the looper of the creating thread; one handler serves
     * every view the fragment creates.
     */
    private final Handler handler = new Handler();

    //Views
    @BindView(R.id.multiStateFrameLayout_list)
    MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.textView_title)
    TextView titleTv;


    //--------------------------------- Lifecycle ---------------------------------


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected BaseFragmentPresenter initPresenter() {
        // An empty anonymous subclass, so the base presenter's behaviour is used as it stands.
        return new BaseListFragmentPresenterImpl() {

        };
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter initRecyclerAdapter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    //--------------------------------- Base ---------------------------------



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The initial title is shown at once; the delayed runnable below replaces it if the view
        // survives long enough.
        titleTv.setText("ExList 1");

        // The runnable runs on the UI thread about 2000 ms after the view is created, unless the
        // view is destroyed first.
        handler.postDelayed(() -> {
            // The view is still bound when this runs, since onDestroyView removes the callback
            // before the view is torn down.
            titleTv.setText("deneme");
        }, DELAY);
    }

    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView, so the queued title change cannot run while the view is
        // being torn down or after the bound fields are cleared.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Hands the base class the view bound to multiStateFrameLayout_list, so it is null until
        // binding has run.
        return multiStateFrameLayout;
    }


    //--------------------------------- Builder ---------------------------------


    public static class Builder extends CoreBuilder<Builder, ExListFragment> {

        @Override
        protected Class<ExListFragment> initClass() {
            // Supplies the concrete fragment type to the generic CoreBuilder.
            return ExListFragment.class;
        }

    }
}
