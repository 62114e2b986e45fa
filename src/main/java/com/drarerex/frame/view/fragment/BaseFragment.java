package com.drarerex.frame.view.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every fragment. onCreate reads the arguments (getExtras), runs initDagger and takes the
 * presenter (initPresenter); onCreateView inflates initLayoutId, binds the views (onBindView) and
 * lets subclasses finish the view (postCreateView); onViewCreated takes the multi-state layout and
 * attaches the presenter to initBaseView's view with a CompositeDisposable, which onDestroyView
 * disposes after detaching the presenter. It is the BaseView its presenter talks to: states switch
 * its own multi-state layout, toasts, dialogs and snackbars go through its activity.
 */
public abstract class BaseFragment<BaseViewType extends BaseFragmentView,
        BasePresenterType extends BaseFragmentPresenter<BaseViewType>>
        extends Fragment implements BaseFragmentView, BaseFragmentCallback {

    private static final String ARG_PARENT_BASE_CONTAINER_ID = "frame_parentBaseContainerId";
    private static final String ARG_IS_INSIDER = "frame_isInsider";
    private static final String ARG_IS_ANIMATION_ACTIVE = "frame_isAnimationActive";

    protected final String TAG = getClass().getSimpleName();

    protected BasePresenterType presenter;
    protected DialogManager dialogManager;
    /**
     * Lives from onViewCreated to onDestroyView.
     */
    protected CompositeDisposable compositeDisposable;
    /**
     * Container of the parent (fragment or activity) where this fragment opens further screens
     * (addFragmentToParent); -1 when not given.
     */
    @IdRes
    protected int parentBaseContainerId = -1;
    /**
     * True when this fragment sits inside another screen that removes it (not removed by itself).
     */
    protected boolean isInsider;

    private MultiStateFrameLayout multiStateLayout;
    private Unbinder unbinder;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogManager = FrameApp.getInstance().getDialogManager();
        if (getArguments() != null) {
            getExtras(getArguments());
        }
        initDagger();
        presenter = initPresenter();
    }

    /**
     * Reads the arguments the builder put (subclasses call super first).
     */
    protected void getExtras(@NonNull Bundle arguments) {
        parentBaseContainerId = arguments.getInt(ARG_PARENT_BASE_CONTAINER_ID, -1);
        isInsider = arguments.getBoolean(ARG_IS_INSIDER, false);
    }

    protected void initDagger() {
    }

    @LayoutRes
    protected abstract int initLayoutId();

    protected abstract BasePresenterType initPresenter();

    protected abstract BaseViewType initBaseView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        view = onBindView(view);
        return postCreateView(view);
    }

    /**
     * Binds the @BindView fields (subclasses call super first).
     */
    protected View onBindView(View fragmentView) {
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    /**
     * Views are bound: finish the view here.
     */
    protected View postCreateView(View rootView) {
        return rootView;
    }

    /**
     * The layout whose states onContentState, onLoadState... switch; null when there is none.
     */
    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiStateLayout = initMultiStateLayout();
        if (multiStateLayout != null) {
            multiStateLayout.setRetryListener(this);
        }
        compositeDisposable = new CompositeDisposable();
        if (presenter != null) {
            presenter.attachView(initBaseView(), compositeDisposable);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        multiStateLayout = null;
        super.onDestroyView();
    }

    //--------------------------------- Back press ---------------------------------

    /**
     * Pops the top entry of this fragment's child back stack once it holds at least
     * initBackStackCountLimitOnBackPress entries.
     *
     * @return true when an entry was popped
     */
    @Override
    public boolean onBackPressed() {
        if (!isAdded()) {
            return false;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        int limit = initBackStackCountLimitOnBackPress();
        if (limit > 0 && childFragmentManager.getBackStackEntryCount() >= limit) {
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    //--------------------------------- Fragments ---------------------------------

    /**
     * Puts fragment on top of a container of this fragment's view (see BaseActivity.addFragment).
     */
    public void addFragment(@IdRes int containerId, Fragment fragment) {
        BaseActivity.addFragment(getChildFragmentManager(), containerId, fragment);
    }

    /**
     * Puts fragment in a container of this fragment's view, without a back stack entry.
     */
    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, BaseActivity.getFragmentTag(fragment))
                .commit();
    }

    /**
     * Adds fragment to a container of the parent fragment, or of the activity when this fragment
     * has no parent.
     */
    public void addFragmentToParent(@IdRes int containerId, Fragment fragment) {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            ((BaseFragment) parent).addFragment(containerId, fragment);
        } else if (parent != null) {
            BaseActivity.addFragment(parent.getChildFragmentManager(), containerId, fragment);
        } else if (getBaseActivity() != null) {
            getBaseActivity().addFragment(containerId, fragment);
        }
    }

    /**
     * Removes this fragment from its fragment manager (popping its back stack entry, if any).
     */
    public void removeSelf() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            BaseActivity.removeFragment(fragmentManager, this);
        }
    }

    /**
     * Whether fragment transitions of this fragment animate (builder option, default true).
     */
    public boolean isAnimationActive() {
        return getArguments() == null || getArguments().getBoolean(ARG_IS_ANIMATION_ACTIVE, true);
    }

    /**
     * Turns the fragment transitions of this fragment on or off, like the builder option (call it
     * before the fragment is added).
     */
    public void setAnimationActive(boolean isAnimationActive) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putBoolean(ARG_IS_ANIMATION_ACTIVE, isAnimationActive);
        setArguments(arguments);
    }

    //--------------------------------- Base view ---------------------------------

    @Override
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public BaseFragment getSelf() {
        return this;
    }

    @Override
    public boolean isActive() {
        return isAdded() && getView() != null && getBaseActivity() != null && getBaseActivity().isActive();
    }

    @Override
    public void onRetry() {
        Logger.d(TAG, "onRetry() called");
    }

    @Override
    public void showToast(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(message);
        }
    }

    @Override
    public void showToast(@StringRes int stringResId) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(stringResId);
        }
    }

    @Override
    public void showInfoDialog(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showInfoDialog(message);
        }
    }

    @Override
    public void showInfoDialog(@StringRes int stringResId) {
        if (getBaseActivity() != null) {
            getBaseActivity().showInfoDialog(stringResId);
        }
    }

    @Override
    public void showInfoDialog(String title, String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showInfoDialog(title, message);
        }
    }

    @Override
    public void showInfoDialog(@StringRes int titleResId, @StringRes int messageResId) {
        if (getBaseActivity() != null) {
            getBaseActivity().showInfoDialog(titleResId, messageResId);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorDialog(message);
        }
    }

    @Override
    public void showErrorDialog(@StringRes int stringResId) {
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorDialog(stringResId);
        }
    }

    @Override
    public void showSnackbarError(String message, boolean showRetry) {
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbarError(message, showRetry);
        }
    }

    @Override
    public void showSnackbarError(String message) {
        showSnackbarError(message, false);
    }

    @Override
    public void showSnackbarError(@StringRes int stringResId) {
        if (isAdded()) {
            showSnackbarError(getString(stringResId));
        }
    }

    @Override
    public void showSnackbar(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbar(message);
        }
    }

    @Override
    public void showSnackbar(@StringRes int stringResId) {
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbar(stringResId);
        }
    }

    @Override
    public void onNoDataState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_NO_DATA);
    }

    @Override
    public void onNoDataState(String message) {
        if (multiStateLayout != null) {
            multiStateLayout.setNoDataText(message);
        }
        onNoDataState();
    }

    @Override
    public void onErrorState() {
        onErrorState(null);
    }

    @Override
    public void onErrorState(String message) {
        if (multiStateLayout != null) {
            multiStateLayout.setErrorText(message);
        }
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_ERROR);
    }

    @Override
    public void onContentState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_CONTENT);
    }

    @Override
    public void onLoadState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_LOADING);
    }

    @Override
    public void onLoadMoreState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_LOAD_MORE);
    }

    @Override
    public void setMultiStateFrameLayoutState(int multiStateFrameLayoutState) {
        if (multiStateLayout != null) {
            multiStateLayout.setViewState(multiStateFrameLayoutState);
        }
    }

    @Override
    public int getViewState() {
        return multiStateLayout != null ? multiStateLayout.getViewState() : MultiStateFrameLayout.VIEW_STATE_CONTENT;
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Makes a fragment: subclasses name the class (initClass) and pass values either as arguments
     * (addExtras, calling super first) or by setting them on the fragment that build returns.
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder, FragmentType extends BaseFragment> {

        private int parentBaseContainerId = -1;
        private boolean isInsider;
        private boolean isAnimationActive = true;

        @SuppressWarnings("unchecked")
        public BuilderType parentBaseContainerId(@IdRes int parentBaseContainerId) {
            this.parentBaseContainerId = parentBaseContainerId;
            return (BuilderType) this;
        }

        @SuppressWarnings("unchecked")
        public BuilderType isInsider(boolean isInsider) {
            this.isInsider = isInsider;
            return (BuilderType) this;
        }

        @SuppressWarnings("unchecked")
        public BuilderType isAnimationActive(boolean isAnimationActive) {
            this.isAnimationActive = isAnimationActive;
            return (BuilderType) this;
        }

        protected abstract Class<FragmentType> initClass();

        protected Bundle addExtras(Bundle arguments) {
            arguments.putInt(ARG_PARENT_BASE_CONTAINER_ID, parentBaseContainerId);
            arguments.putBoolean(ARG_IS_INSIDER, isInsider);
            arguments.putBoolean(ARG_IS_ANIMATION_ACTIVE, isAnimationActive);
            return arguments;
        }

        public FragmentType build() {
            FragmentType fragment;
            try {
                fragment = initClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can not make " + initClass(), e);
            }
            fragment.setArguments(addExtras(new Bundle()));
            return fragment;
        }
    }
}
