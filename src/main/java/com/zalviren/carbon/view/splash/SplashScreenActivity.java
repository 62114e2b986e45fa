/*
 * Full-screen splash activity that acts as the view for the splash presenter. It injects the
 * presenter with Dagger, binds the multi-state layout, and turns the presenter's outcomes into
 * navigation: a delayed start of the intro screen, or the home screen with any launch extras
 * copied over. Extras come from the starting intent through initExtras or from a later intent
 * through onNewIntent. It also shows an update dialog that cannot be dismissed and opens the store
 * link.
 */
package com.zalviren.carbon.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.intro.IntroActivity;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashScreenActivity extends BaseActivity<SplashActivityView, SplashActivityPresenter> implements SplashActivityView {
    /**
     * Launch extras forwarded to home. It is null when none were given, and each new intent
     * replaces it, possibly with null.
     */
    @Nullable
    private Bundle extras;

    @Inject
    protected SplashActivityPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_splash)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Override
    protected void initLayoutFlags() {
        super.initLayoutFlags();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected SplashActivityPresenter initPresenter() {
        // Returns the field that the Dagger injection in initDagger sets.
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        CarbonApp.getInstance().getAppComponent()
                .inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void goToIntro() {
        // The delay is read in seconds from the splash_delay integer resource; for example, a
        // value of 2 keeps the splash up for two seconds before the intro starts.
        int splashDelay = ResourceHelper.getIntegerById(R.integer.splash_delay);
        // Adding the timer to compositeDisposable lets disposing that container cancel the pending
        // navigation.
        compositeDisposable
                .add(Completable.timer(splashDelay, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");

                        new IntroActivity.Builder()
                                .clearTask(true)
                                .start(SplashScreenActivity.this);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }
                }));
    }

    @Override
    public void goToHome() {
        HomeActivity.Builder homeBuilder = new HomeActivity.Builder().clearTask(true);
        // When extras exist, the intent is built by hand so they carry over to home; otherwise the
        // builder starts it directly. Both paths clear the task.
        if (extras != null) {
            Intent intent = homeBuilder.getStarterIntent(this);
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            homeBuilder.start(this);
        }
    }

    @Override
    public void goToSplash() {
        new Builder()
                .clearTask(true)
                .start(this);
    }

    @Override
    public Completable showUpdateAppDialog(String url) {
        // The emitter is never completed or failed, so the returned Completable stays pending
        // while the dialog shows, and the presenter's chain waits on it.
        return Completable.create(e -> {
            showStoreDialog(url);
        });
    }

    /**
     * The dialog cannot be cancelled. Tapping Install shows it again before opening the URL, so
     * the dialog is still up when the user comes back.
     */
    private void showStoreDialog(String url) {
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(R.string.app_version_dialog_title)
                .message(R.string.app_version_dialog_message)
                .cancelable(false)
                .onPositiveText(R.string.install)
                .onPositiveClickListener((dialog, which) -> {
                    showStoreDialog(url);
                    OpenUriProvider.openActionView(this, url);
                }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");

        // Each new intent replaces the stored extras, so a later goToHome forwards the newest
        // ones.
        extras = intent.getExtras();
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        this.extras = extras;
    }

    public static class Builder extends BaseActivity.CoreBuilder<Builder, SplashScreenActivity> {
        @Override
        protected Class<SplashScreenActivity> initClass() {
            return SplashScreenActivity.class;
        }
    }

    @Override
    protected SplashActivityView initBaseView() {
        return this;
    }
}
