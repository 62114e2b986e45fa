/*
 * Builds a Retrofit instance from a Builder and hands it to subclasses through initServices. The
 * base URL comes from Builder.baseUrl when it is non-empty; otherwise it is read from a properties
 * file under a key. Every call goes through one OkHttp interceptor. The interceptor first runs
 * initRequest, which refuses to send while offline, then handleResponse, which rejects HTTP 204.
 * When a subclass returns a model class from initBaseResponseModelClass, it also parses each body
 * into that class and passes it to checkBaseResponse. Subclasses customise the pipeline by
 * overriding these protected hooks, and supply a concrete Builder whose build() calls the
 * constructor.
 */
package com.drarerex.frame.provider.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.network.error.exception.ResponseException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.PropertyUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * BaseResponseModel is the envelope type that each response body is parsed into before
 * checkBaseResponse validates it.
 */
public class FrameNetworkManager<BaseResponseModel> {

    protected final String TAG = getClass().getSimpleName();

    /**
     * 1024 * 1024 * 20 = 20 MiB of on-disk HTTP cache in the app cache directory.
     */
    protected static final int CACHE_SIZE_BYTES = 1024 * 1024 * 20;
    protected static final int CONNECT_TIMEOUT_SEC = 4;
    /**
     * 600 seconds gives reads a ten-minute limit, while connecting must succeed within 4 seconds.
     */
    protected static final int READ_TIMEOUT_SEC = 600;


    protected FrameNetworkManager(Builder builder) {
        // A non-empty explicit base URL wins; with the default "" the URL is looked up in the
        // properties file, so a missing key fails in the checkNotNull below with the key and file
        // name in the message.
        final String url = !TextUtils.isEmpty(builder.baseUrl) ? builder.baseUrl :
                PropertyUtils.getValueForKey(builder.context, builder.fileName, builder.key);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Preconditions.checkNotNull(url, "No value found for key %s in file %s", builder.key, builder.fileName))
                .addCallAdapterFactory(new RxOnSchedulerCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(builder.gson))
                .client(initOkHttpClient(builder.context, builder.gson))
                .build();
        // This hook runs inside the superclass constructor, so subclass field initialisers have
        // not run yet when it is called; services created here must be stored in fields that are
        // not re-initialised afterwards.
        initServices(retrofit);
    }

    protected void initServices(Retrofit retrofit) {}

    protected OkHttpClient initOkHttpClient(Context context, Gson gson) {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS);
        // The cache directory comes from the context, which is why the Builder requires a non-null
        // Context.
        builder.cache(new Cache(context.getCacheDir(), CACHE_SIZE_BYTES));
        // checks every response body against the base response model, if one is set
        builder.addInterceptor(chain -> {
            // When offline, initRequest throws before chain.proceed, so no network call is
            // attempted.
            Request request = initRequest(chain.request());
            long t1 = System.nanoTime();
            Response origin = chain.proceed(request);
            long t2 = System.nanoTime();
            // A 204 throws NoContentException here, before any body parsing.
            Response response = handleResponse(origin, gson);
            Class clazz = initBaseResponseModelClass();
            if (clazz != null) {
                long t3 = System.nanoTime();
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return response;
                }
                // Reading bytes() consumes the body, so a parsed response must be rebuilt from
                // resultBody further down before it is returned.
                final String resultBody = new String(responseBody.bytes());
                if (TextUtilsFrame.isNotEmpty(resultBody)) {
                    BaseResponseModel baseResponseModel = (BaseResponseModel) gson.fromJson(resultBody, clazz);
                    String url = response.request().url().toString();
                    // A subclass override may throw ResponseException here to turn a 2xx body that
                    // carries an error into a failed call.
                    checkBaseResponse(baseResponseModel, url);
                    // This puts a fresh body with the original content type back on the response,
                    // because the original stream has already been read.
                    response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), resultBody)).build();
                    long t4 = System.nanoTime();
                    Logger.d(TAG, String.format("Error check for %s in %.1fms%n", url, (t4 - t3) / 1e6d));
                }
            }
            return response;
        });

        OkHttpClient mOkHttpClient = builder.build();
        return mOkHttpClient;
    }

    /**
     * Override to add headers or otherwise rewrite each outgoing request; the base version only
     * gates on connectivity.
     */
    protected Request initRequest(Request originalRequest) throws NoConnectionException {
        if (!NetworkUtil.isOnline()) {
            throw new NoConnectionException(ResourceHelper.getStringById(R.string.error_no_connection));
        }
        return originalRequest;
    }
    

    /**
     * The base check only rejects a body that Gson parsed to null; subclasses add the checks for
     * their own envelope fields and may call this first.
     */
    protected void checkBaseResponse(BaseResponseModel baseResponse, String url) throws ResponseException {
        if (baseResponse == null) {
            throw new ResponseException(-1, "baseResponse is null");
        }
    }

    protected Response handleResponse(Response response, Gson gson) throws IOException {
        Logger.d(TAG, "handleResponse() called with: response = [" + response + "], gson = [" + gson + "]");
        int status = response.code();
        if (HttpURLConnection.HTTP_NO_CONTENT == status) {
            throw new NoContentException(status, response.message());
        }

        return response;
    }

    /**
     * Returning null, as here, turns off body parsing and checkBaseResponse entirely.
     */
    protected Class<BaseResponseModel> initBaseResponseModelClass() {
        return null;
    }

    /**
     * Self-typed generics let a subclass builder's chained setters return that subclass's builder
     * type instead of the base Builder.
     */
    public static abstract class Builder<NetworkManagerType extends FrameNetworkManager, BuilderType extends Builder> {

        private static final String DEFAULT_PROPERTIES_FILE_NAME = "url.properties";
        private static final String DEFAULT_PROPERTIES_KEY = "base_url";

        private Context context;
        private String fileName = DEFAULT_PROPERTIES_FILE_NAME;
        private String key = DEFAULT_PROPERTIES_KEY;
        /**
         * Lenient Gson accepts slightly malformed JSON; the same instance is used by the converter
         * and by the interceptor's parse.
         */
        private Gson gson = new GsonBuilder().setLenient().create();
        private String baseUrl = "";


        public Builder(final Context context) {
            Preconditions.checkNotNull(context);
            this.context = context;
        }

        /**
         * Each setter stores the value before checking it, so a null argument throws but has
         * already replaced the previous value.
         */
        public BuilderType from(final String fileName) {
            this.fileName = fileName;
            Preconditions.checkNotNull(fileName);
            return (BuilderType) this;
        }

        public BuilderType key(final String key) {
            this.key = key;
            Preconditions.checkNotNull(key);
            return (BuilderType) this;
        }

        public BuilderType baseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            Preconditions.checkNotNull(baseUrl);
            return (BuilderType) this;
        }

        public BuilderType gson(final Gson gson) {
            this.gson = Preconditions.checkNotNull(gson);
            return (BuilderType) this;
        }

        /**
         * Implementations are expected to pass this builder to the FrameNetworkManager
         * constructor, which reads the private fields directly.
         */
        public abstract NetworkManagerType build();
    }
}
