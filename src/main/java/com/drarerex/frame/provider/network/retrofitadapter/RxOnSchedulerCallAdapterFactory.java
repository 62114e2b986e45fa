/*
 * Wraps Retrofit's RxJava 2 adapter factory in two layers. get asks the inner factory for an
 * adapter that fits the service method's return type. When the inner factory offers one,
 * MainThreadCallAdapter wraps it, so each stream it produces gets observeOn(mainThread) added on
 * top of the inner adapter's own scheduling.
 */
package com.drarerex.frame.provider.network.retrofitadapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapters whose calls run on the io scheduler and deliver on the main thread, so
 * presenters can update their views from the results. Other return types (e.g. Call) are left to
 * Retrofit's own adapters.
 */
public class RxOnSchedulerCallAdapterFactory extends CallAdapter.Factory {

    /**
     * createWithScheduler makes every adapted call subscribe on the io scheduler, so the request
     * runs off the calling thread no matter where the caller subscribes.
     */
    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> rxAdapter = rxFactory.get(returnType, annotations, retrofit);
        // A null means the return type is not an Rx type, and returning null lets Retrofit fall
        // through to the other registered factories.
        return rxAdapter == null ? null : new MainThreadCallAdapter<>(rxAdapter);
    }

    private static final class MainThreadCallAdapter<R> implements CallAdapter<R, Object> {

        private final CallAdapter<R, ?> rxAdapter;

        MainThreadCallAdapter(CallAdapter<R, ?> rxAdapter) {
            this.rxAdapter = rxAdapter;
        }

        @Override
        public Type responseType() {
            // Delegating keeps the body type the inner adapter expects, e.g. User for both
            // Single<User> and Single<Response<User>>.
            return rxAdapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            // The inner adapter has already added subscribeOn(io), so observeOn goes after it: the
            // network work stays on io and only delivery to subscribers moves to the main thread.
            Object adapted = rxAdapter.adapt(call);
            if (adapted instanceof Observable) {
                return ((Observable<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Single) {
                return ((Single<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Completable) {
                return ((Completable) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Maybe) {
                return ((Maybe<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Flowable) {
                return ((Flowable<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            }
            // Reached when none of the five Rx types match, and the object is returned unchanged.
            return adapted;
        }
    }
}
