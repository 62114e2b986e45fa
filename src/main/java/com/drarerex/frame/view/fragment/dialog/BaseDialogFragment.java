/*
 * Runs a presenter-driven screen inside a dialog window. onCreate applies the dialog theme, runs
 * initDagger and takes the presenter. onCreateView inflates initLayoutId and binds the views, and
 * onViewCreated attaches the presenter to initBaseView's view with a fresh CompositeDisposable,
 * which onDestroyView disposes after detaching the presenter. The dialog window sends its back
 * press to onBackPressed before its own handling. Messages go to the host BaseActivity and view
 * states go to the optional multi-state layout; each call does nothing when its target is missing.
 * The nested builder makes the fragment by reflection and can show it on the current activity.
 */
package com.drarerex.frame.view.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of dialog fragments, with the same hooks as BaseFragment (initLayoutId, initDagger,
 * initPresenter, initBaseView, initMultiStateLayout) plus initDialogStyle. A back press first pops
 * the child back stack (see initBackStackCountLimitOnBackPress), then closes the dialog.
 */
public abstract class BaseDialogFragment<BaseViewType extends BaseDialogFragmentView,
        BasePresenterType extends BaseDialogFragmentPresenter<BaseViewType>>
        extends DialogFragment implements BaseDialogFragmentView {

    /**
     * Simple name of the runtime subclass, so the log line from onRetry names the concrete dialog.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set once in onCreate and kept across view recreations; it is attached to a view only while
     * one exists.
     */
    protected BasePresenterType presenter;
    /**
     * Taken from the application singleton in onCreate, so it is null before that.
     */
    protected DialogManager dialogManager;
    /**
     * Replaced in each onViewCreated and disposed in onDestroyView, so subscriptions added through
     * it end with the view, not with the fragment.
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * Non-null only between onViewCreated and onDestroyView, and only when the subclass returns a
     * layout; every state call checks it.
     */
    private MultiStateFrameLayout multiStateLayout;
    /**
     * ButterKnife binding of the current view; onDestroyView releases and clears it.
     */
    private Unbinder unbinder;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs before onCreateDialog builds the dialog, which reads the theme back
        // through getTheme.
        setStyle(STYLE_NORMAL, initDialogStyle());
        dialogManager = FrameApp.getInstance().getDialogManager();
        // Injection runs before initPresenter, so a subclass can return an injected presenter.
        initDagger();
        // A null presenter is allowed, because attach and detach both check for it.
        presenter = initPresenter();
    }

    /**
     * Theme of the dialog; 0 keeps the default one.
     */
    @StyleRes
    protected int initDialogStyle() {
        return 0;
    }

    protected void initDagger() {
    }

    @LayoutRes
    protected abstract int initLayoutId();

    protected abstract BasePresenterType initPresenter();

    protected abstract BaseViewType initBaseView();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window's back press reaches this fragment first, and the platform handling
        // (cancelling the dialog) runs only when onBackPressed returns false. For example, a child
        // back stack of two entries under the default limit of one pops one entry and keeps the
        // dialog open.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!BaseDialogFragment.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        View view = inflater.inflate(initLayoutId(), container, false);
        // Fields are bound here so that initMultiStateLayout and initBaseView, both called later
        // in onViewCreated, can return bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hook called in onViewCreated after binding. The returned layout gets this fragment as its
     * retry listener, and null turns every state call into a no-op.
     */
    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiStateLayout = initMultiStateLayout();
        if (multiStateLayout != null) {
            // A tap on the layout's retry button then reaches this fragment's onRetry.
            multiStateLayout.setRetryListener(this);
        }
        // A disposed CompositeDisposable disposes anything added to it straight away, so the one
        // from a previous view cannot be reused.
        compositeDisposable = new CompositeDisposable();
        if (presenter != null) {
            // initBaseView is asked again on each attach, once per created view.
            presenter.attachView(initBaseView(), compositeDisposable);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // getRetainInstance tells the presenter whether this fragment object outlives its view
            // and may be attached again.
            presenter.detachView(getRetainInstance());
        }
        if (compositeDisposable != null) {
            // Ends every subscription added during this view's lifetime. The field keeps the
            // disposed container until the next onViewCreated replaces it.
            compositeDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView without a new binding does not unbind twice,
            // which ButterKnife rejects.
            unbinder = null;
        }
        // Dropped so that state calls made after the view is gone fall through the null checks
        // instead of touching a detached layout.
        multiStateLayout = null;
        super.onDestroyView();
    }

    //--------------------------------- Back press ---------------------------------

    /**
     * Pops the top entry of the child back stack once it holds at least
     * initBackStackCountLimitOnBackPress entries.
     */
    @Override
    public boolean onBackPressed() {
        // Returns false when not added, so the dialog's own back handling runs.
        if (!isAdded()) {
            return false;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        int limit = initBackStackCountLimitOnBackPress();
        // A limit of zero or less turns popping off. With the default limit of one, one or more
        // child entries pop the top entry and return true; with no entries the result is false and
        // the dialog closes.
        if (limit > 0 && childFragmentManager.getBackStackEntryCount() >= limit) {
            // popBackStack is asynchronous: the entry is gone only once the manager runs its
            // pending work.
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        // By default any child back stack entry is popped before the dialog closes.
        return 1;
    }

    //--------------------------------- Fragments ---------------------------------

    /**
     * Puts fragment in a container of this dialog's view, without a back stack entry.
     */
    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        // There is no addToBackStack, so onBackPressed never undoes this change. The commit is
        // scheduled rather than immediate and must happen before the host saves its state.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, BaseActivity.getFragmentTag(fragment))
                .commit();
    }

    //--------------------------------- Base view ---------------------------------

    @Override
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        // Null when detached or when the host is not a BaseActivity; every show call below then
        // does nothing.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public BaseDialogFragment getSelf() {
        // Lets presenters reach the fragment object itself through the view contract.
        return this;
    }

    @Override
    public boolean isActive() {
        // Requires all four conditions in order; the first false skips the rest, so
        // getBaseActivity().isActive() runs only on a non-null activity.
        return isAdded() && getView() != null && getBaseActivity() != null && getBaseActivity().isActive();
    }

    @Override
    public void onRetry() {
        // By default this only logs; a subclass overrides it to reload after the retry tap in the
        // error state.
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
        // Shows a message with no retry action.
        showSnackbarError(message, false);
    }

    @Override
    public void showSnackbarError(@StringRes int stringResId) {
        // getString needs the fragment attached to a context, so nothing is resolved or shown when
        // it is not added.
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
        // The text is set first so the state view already shows it when it becomes visible.
        // Without a layout both steps do nothing.
        onNoDataState();
    }

    @Override
    public void onErrorState() {
        // null makes the layout show its general error text.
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
        // Without a layout the fragment reports the content state, so callers always get one of
        // the defined values.
        return multiStateLayout != null ? multiStateLayout.getViewState() : MultiStateFrameLayout.VIEW_STATE_CONTENT;
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Makes the dialog fragment (initClass) and shows it on the current activity.
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder, FragmentType extends BaseDialogFragment> {

        protected abstract Class<FragmentType> initClass();

        /**
         * newInstance needs a public no-argument constructor, and any reflection failure comes out
         * as IllegalStateException. Unlike the BaseFragment builder, no arguments are set on the
         * result.
         */
        public FragmentType build() {
            try {
                return initClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can not make " + initClass(), e);
            }
        }

        /**
         * Builds the dialog and shows it on the current activity.
         *
         * @return the shown dialog fragment
         */
        public FragmentType show() {
            FragmentType fragment = build();
            // The target activity comes from the application's activity manager, not from the
            // caller.
            AppCompatActivity activity = FrameApp.getInstance().getActivityManager().getCurrentActivity();
            // When the activity is missing or finishing, showing is skipped and the built fragment
            // is still returned, never shown.
            if (activity != null && !activity.isFinishing()) {
                // The dialog is added under the tag that BaseActivity gives this fragment.
                fragment.show(activity.getSupportFragmentManager(), BaseActivity.getFragmentTag(fragment));
            }
            return fragment;
        }
    }
}
