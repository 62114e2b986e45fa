/*
 * Runs one shake at a time from the shake button. A tap checks the fine-location permission, takes
 * a location and passes it to ShakeInteractor.connect, whose Completable lasts for the shake and
 * whose callback swaps each new result list into ShakeAdapter. The flag isWaitingForLocation and
 * the field shakeDisposable together say whether a shake is running. stopShake resets both, and it
 * runs when the tab is hidden or the view is destroyed. The multi-state layout shows loading while
 * waiting, content once rows arrive, and the no-result state when a shake completes with nothing
 * listed.
 */
package com.zalviren.carbon.view.home.pages.shake;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.shake.adapter.ShakeAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's shake tab. The shake button takes the
 * device location and joins that location's shake room through ShakeInteractor for the period it
 * sets; the people who shook there are listed as they come (suggested first). Nobody found by the
 * end shows the empty result. Leaving the tab leaves the room.
 */
public class ShakeFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Matched in onRequestPermissionsResult to tell this fragment's location request from other
     * requests, which go to the superclass.
     */
    private static final int REQUEST_CODE_LOCATION = 302;

    private ShakeInteractor shakeInteractor;
    private MultiStateFrameLayout multiStateFrameLayout;
    private ShakeAdapter shakeAdapter;
    /**
     * The running shake; null or disposed when there is none.
     */
    private Disposable shakeDisposable;
    /**
     * True from requestSingleUpdate until the first fix or stopShake; isShaking counts it as a
     * running shake, and it lets the listener act only once.
     */
    private boolean isWaitingForLocation;

    /**
     * Only onLocationChanged acts; a fix that arrives after the flag was cleared, by an earlier
     * fix or by stopShake, is ignored.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (isWaitingForLocation) {
                isWaitingForLocation = false;
                connect(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_shake;
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        // No presenter: the fragment drives ShakeInteractor itself and serves as its own view.
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    /**
     * The interactor is built here from the Home graph's EventInteractor and the app's
     * RealTimeManager.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        shakeInteractor = new ShakeInteractorImpl(HomeActivity.getHomeControllerComponent().eventInteractor(),
                CarbonApp.getInstance().getAppComponent().realtimeManager());
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_shake);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_shake);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        shakeAdapter = new ShakeAdapter();
        recyclerView.setAdapter(shakeAdapter);
        rootView.findViewById(R.id.button_shake).setOnClickListener(v -> shake());
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    /**
     * Leaving the tab leaves the room.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initDagger has built the interactor, and stopShake
        // would then call disconnect on null.
        if (!isVisibleToUser && shakeInteractor != null) {
            stopShake();
        }
    }

    @Override
    public void onDestroyView() {
        // Ends any shake or location wait when the view goes, so no later result or fix is applied
        // to it.
        stopShake();
        super.onDestroyView();
    }

    //--------------------------------- Shake ---------------------------------

    /**
     * Starts a shake unless one is running: the location permission first, then the location.
     */
    private void shake() {
        // A second tap during a location wait or while the room subscription is open is ignored.
        if (isShaking()) {
            return;
        }
        if (!hasLocationPermission()) {
            // The answer comes back to onRequestPermissionsResult, which continues with
            // findLocation when the permission was granted.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
            return;
        }
        findLocation();
    }

    private boolean isShaking() {
        // Running means either waiting for a fix or holding an undisposed room subscription; the
        // observers dispose themselves on completion or error, which turns this false.
        return isWaitingForLocation || (shakeDisposable != null && !shakeDisposable.isDisposed());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Checks the current permission state again instead of reading grantResults.
            if (hasLocationPermission()) {
                findLocation();
            } else {
                showSnackbarError(R.string.shake_permission_denied);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The newest last known location of the enabled providers; without one, the next fix of the
     * first enabled provider other than the passive one.
     */
    @SuppressWarnings("MissingPermission")
    private void findLocation() {
        LocationManager locationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed; with no location service or no enabled provider, the
        // shake stops here with the unavailable message.
        List<String> providers = locationManager != null ? locationManager.getProviders(true) : null;
        if (providers == null || providers.isEmpty()) {
            showSnackbarError(R.string.shake_location_unavailable);
            return;
        }
        Location lastLocation = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the greatest time, and a provider with no last fix is skipped;
            // for example, gps at time 1000 and network at 2000 gives the network fix.
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
        }
        if (lastLocation != null) {
            connect(lastLocation);
        } else {
            String fixProvider = null;
            for (String provider : providers) {
                // The passive provider is skipped for a fresh fix; when it is the only enabled
                // one, the shake ends with the unavailable message.
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    fixProvider = provider;
                    break;
                }
            }
            if (fixProvider == null) {
                showSnackbarError(R.string.shake_location_unavailable);
                return;
            }
            // Set before the request, so a tap meanwhile is blocked by isShaking and the listener
            // knows to connect.
            isWaitingForLocation = true;
            onLoadState();
            // Delivered on the main looper, so connect runs on the UI thread.
            locationManager.requestSingleUpdate(fixProvider, locationListener, Looper.getMainLooper());
        }
    }

    /**
     * Joins the location's room; the list follows each new result until the period ends.
     */
    private void connect(Location location) {
        Logger.d(TAG, "connect() called with: location = [" + location + "]");
        // With no live composite there is nowhere to hold the subscription, so no shake starts.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            return;
        }
        // Clears the previous shake's rows, so the empty check on completion counts only this
        // shake's results.
        shakeAdapter.swapItems(null);
        onLoadState();
        shakeDisposable = shakeInteractor.connect(location, new OnAsyncSetter<ShakerResultItem>() {
            @Override
            public void onArrayResult(ArrayList<ShakerResultItem> list) {
                shakeAdapter.swapItems(list);
                // Loading stays on until a list with at least one row arrives; an empty list
                // leaves it as it is.
                if (shakeAdapter.getItemCount() > 0) {
                    onContentState();
                }
            }
        }).subscribeWith(new WorkerDisposableCompletableObserver(this, false) {
            @Override
            public void onComplete() {
                super.onComplete();
                // the shake is over: a new one may start
                dispose();
                // An empty adapter at the end switches to the no-result state; otherwise the rows
                // found stay listed.
                if (shakeAdapter.getItemCount() == 0) {
                    onNoDataState(getString(R.string.shake_no_result));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Disposing here also frees the button for another shake after a failure.
                dispose();
            }
        });
        // Also held by the fragment's composite, so disposing that composite ends the shake too.
        compositeDisposable.add(shakeDisposable);
    }

    /**
     * Leaves the room (and stops waiting for a location); the list keeps what was found.
     */
    private void stopShake() {
        if (isShaking()) {
            // Leaves the loading state but keeps the rows; when no shake is running, the state is
            // left as it is.
            onContentState();
        }
        if (isWaitingForLocation) {
            isWaitingForLocation = false;
            LocationManager locationManager = getBaseActivity() != null
                    ? (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE) : null;
            if (locationManager != null) {
                // Cancels the pending single update; without an activity the manager can't be
                // reached, and the cleared flag alone makes a late fix be ignored.
                locationManager.removeUpdates(locationListener);
            }
        }
        if (shakeDisposable != null) {
            shakeDisposable.dispose();
            shakeDisposable = null;
        }
        // Called on every stop, whether or not a shake ran.
        shakeInteractor.disconnect();
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ShakeFragment> {

        @Override
        protected Class<ShakeFragment> initClass() {
            return ShakeFragment.class;
        }
    }
}
