package com.drarerex.frame.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every activity. onCreate applies the stored language (LocaleManager), then runs the hooks
 * in this order: initLayoutFlags, initExtras (when
 * the intent has extras), initDagger, setContentView(initLayoutId), onBindView (ButterKnife),
 * initMultiStateLayout, attaches initPresenter's presenter to initBaseView's view with this
 * activity's CompositeDisposable, then onActivityCreated. onDestroy detaches the presenter and disposes it.
 * It is also the BaseView its presenter talks to (toasts, dialogs, snackbars, multi-state layout).
 */
public abstract class BaseActivity<BaseViewType extends BaseActivityView,
        BasePresenterType extends BaseActivityPresenter<BaseViewType>>
        extends AppCompatActivity implements BaseActivityView {

    protected final String TAG = getClass().getSimpleName();

    protected BasePresenterType presenter;
    protected DialogManager dialogManager;
    /**
     * Lives from onCreate to onDestroy.
     */
    protected CompositeDisposable compositeDisposable;

    private MultiStateFrameLayout multiStateLayout;
    private Unbinder unbinder;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleManager.applyStoredLocale(this);
        compositeDisposable = new CompositeDisposable();
        dialogManager = FrameApp.getInstance().getDialogManager();
        initLayoutFlags();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initExtras(extras);
        }
        initDagger();
        setContentView(initLayoutId());
        onBindView();
        multiStateLayout = initMultiStateLayout();
        if (multiStateLayout != null) {
            multiStateLayout.setRetryListener(this);
        }
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(initBaseView(), compositeDisposable);
        }
        onActivityCreated(savedInstanceState);
    }

    /**
     * Window flags, set before the content view.
     */
    protected void initLayoutFlags() {
    }

    /**
     * The starting intent's extras (not called when it has none).
     */
    protected void initExtras(@NonNull Bundle extras) {
    }

    /**
     * Injection; runs before initPresenter, so an injected presenter can be returned there.
     */
    protected void initDagger() {
    }

    @LayoutRes
    protected abstract int initLayoutId();

    /**
     * Binds the @BindView fields; subclasses that look views up themselves call super first.
     */
    protected void onBindView() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The layout whose states onContentState, onLoadState... switch; null when there is none.
     */
    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    /**
     * Views are bound and the presenter attached: set the screen up here.
     */
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    protected abstract BasePresenterType initPresenter();

    protected abstract BaseViewType initBaseView();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView(isFinishing());
        }
        compositeDisposable.dispose();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    //--------------------------------- Fragments ---------------------------------

    /**
     * The tag the fragment helpers give a fragment: its class name and instance, so it is known
     * before the fragment is added.
     */
    public static String getFragmentTag(Fragment fragment) {
        if (fragment.getTag() != null) {
            return fragment.getTag();
        }
        return fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
    }

    /**
     * Puts fragment on top of containerId, hiding the fragments already there; back brings them
     * back (the transaction is on the back stack, named by the fragment's tag).
     */
    public void addFragment(@IdRes int containerId, Fragment fragment) {
        addFragment(getSupportFragmentManager(), containerId, fragment);
    }

    /**
     * Helper for activities and fragments (with their child fragment manager).
     */
    public static void addFragment(FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment) {
        String tag = getFragmentTag(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!(fragment instanceof BaseFragment) || ((BaseFragment) fragment).isAnimationActive()) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (Fragment added : fragmentManager.getFragments()) {
            if (added != null && added.getId() == containerId && !added.isHidden()) {
                transaction.hide(added);
            }
        }
        transaction.add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Puts fragment in containerId in place of what is there, without a back stack entry.
     */
    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, getFragmentTag(fragment))
                .commit();
    }

    /**
     * Shows the added fragment with this tag and hides the other fragments of its container.
     *
     * @return false when no such fragment is added
     */
    public boolean bringAddedFragmentToFrontByTag(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment target = fragmentManager.findFragmentByTag(tag);
        if (target == null || !target.isAdded()) {
            Logger.e(TAG, "bringAddedFragmentToFrontByTag: no added fragment with tag " + tag);
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment != target && fragment.getId() == target.getId()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target).commit();
        if (target.getView() != null) {
            target.getView().bringToFront();
        }
        return true;
    }

    /**
     * Removes the added fragment of this class (popping its back stack entry when it has one).
     *
     * @return false when there is none
     */
    public boolean removeFragmentIfExists(Class<? extends Fragment> fragmentClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                removeFragment(getSupportFragmentManager(), fragment);
                return true;
            }
        }
        return false;
    }

    /**
     * Pops the fragment's back stack entry, or removes it when it was added without one.
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        String tag = fragment.getTag();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (tag != null && tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    //--------------------------------- Base view ---------------------------------

    @Override
    public BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onRetry() {
        Logger.d(TAG, "onRetry() called");
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int stringResId) {
        showToast(getString(stringResId));
    }

    @Override
    public void showInfoDialog(String message) {
        showInfoDialog(null, message);
    }

    @Override
    public void showInfoDialog(@StringRes int stringResId) {
        showInfoDialog(getString(stringResId));
    }

    @Override
    public void showInfoDialog(String title, String message) {
        if (isActive()) {
            new AlertDialogBuilder().titleText(title).messageText(message)
                    .onPositiveText(android.R.string.ok).build(this).show();
        }
    }

    @Override
    public void showInfoDialog(@StringRes int titleResId, @StringRes int messageResId) {
        showInfoDialog(getString(titleResId), getString(messageResId));
    }

    @Override
    public void showErrorDialog(String message) {
        showInfoDialog(getString(R.string.frame_error_default), message);
    }

    @Override
    public void showErrorDialog(@StringRes int stringResId) {
        showErrorDialog(getString(stringResId));
    }

    @Override
    public void showSnackbarError(String message, boolean showRetry) {
        Snackbar snackbar = makeSnackbar(message);
        if (snackbar != null) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.frame_error));
            if (showRetry) {
                snackbar.setAction(R.string.frame_retry, v -> onRetry());
            }
            snackbar.show();
        }
    }

    @Override
    public void showSnackbarError(String message) {
        showSnackbarError(message, false);
    }

    @Override
    public void showSnackbarError(@StringRes int stringResId) {
        showSnackbarError(getString(stringResId));
    }

    @Override
    public void showSnackbar(String message) {
        Snackbar snackbar = makeSnackbar(message);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    @Override
    public void showSnackbar(@StringRes int stringResId) {
        showSnackbar(getString(stringResId));
    }

    private Snackbar makeSnackbar(String message) {
        if (!isActive() || message == null) {
            return null;
        }
        return Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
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
     * Starts an activity: subclasses name the class (initClass) and put their values in the
     * intent (addExtras, calling super first).
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder, ActivityType extends BaseActivity> {

        private boolean clearTask;

        /**
         * When true, the started activity begins a new task and all other activities are closed.
         */
        @SuppressWarnings("unchecked")
        public BuilderType clearTask(boolean clearTask) {
            this.clearTask = clearTask;
            return (BuilderType) this;
        }

        protected abstract Class<ActivityType> initClass();

        protected Intent addExtras(Intent intent) {
            return intent;
        }

        public Intent getStarterIntent(Context context) {
            Intent intent = new Intent(context, initClass());
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return addExtras(intent);
        }

        public void start(Context context) {
            context.startActivity(getStarterIntent(context));
        }
    }
}
