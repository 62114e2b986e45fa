/*
 * Shows the LinkedIn authorization page and turns its redirect into a one-shot stream that carries
 * the code. onCreate clears the stored access token and loads the authorization URL with a URL
 * listener. When the redirect URI is reached, the listener checks the state and error parameters
 * and pushes either the code or an error into a PublishProcessor. getToken reads that processor as
 * a Single, and PublishProcessor keeps no past items, so subscribers must attach before the
 * redirect.
 */
package com.zalviren.carbon.view.credentials.linkedin;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.WebViewFragment;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

public class LinkedInWebViewFragment extends WebViewFragment {

    private static final String TAG = "LinkedInWebViewFragment";

    /**
     * A successful redirect emits one code and then completes. Any failure path ends the stream
     * with an error.
     */
    private PublishProcessor<String> source = PublishProcessor.create();

    public Single<String> getToken() {
        // singleOrError fails if the stream completes empty or carries more than one item. On
        // success the fragment removes itself. On error it removes itself only when the user did
        // not cancel, because a cancel error is raised from removeWebViewFragment.
        return source.toObservable().singleOrError()
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isUserCancelled) {
                            removeWebViewFragment();
                        }
                    }
                })
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        removeWebViewFragment();
                    }
                });
    }

    private OverrideUrlListener overrideUrlListenerLinkedIn = new OverrideUrlListener() {
        @Override
        public boolean overrideUrl(WebView view, String url) {

            // Only redirect URLs are handled here, and all other URLs return false.
            if (url.startsWith(LinkedInAuth2InteractorImpl.REDIRECT_URI_VALUE)) {
                Logger.i(TAG, "");

                Uri uri = Uri.parse(url);
                // Get authorization code from url.
                String state = uri.getQueryParameter("state");
                // The state parameter must equal the fixed expected value. A missing or different
                // state fails the stream.
                if (state != null && state.equals("2=C6Uh8;4SkP%1C")) {
                    String authorizationError = uri.getQueryParameter("error");
                    // A non-empty error parameter fails the stream. With no error, a missing code
                    // also fails it, and a present code is emitted and then completed.
                    if (!TextUtilsFrame.isNotEmpty(authorizationError)) {
                        String authorizationCode = uri.getQueryParameter("code");
                        if (authorizationCode == null) {
                            Logger.i(TAG, "The user doesn't allow authorization.");
                            source.onError(new RuntimeException("The user doesn't allow authorization."));
                            return true;
                        }
                        source.onNext(authorizationCode);
                        source.onComplete();
                    } else {
                        Logger.e(TAG, "Error Happens");
                        source.onError(new RuntimeException("Error Happens"));
                    }
                } else {
                    Logger.e(TAG, "State token doesn't match");
                    source.onError(new RuntimeException("State token doesn't match"));
                }
                // Returns true for every redirect URL, whatever the outcome.
                return true;
            }
            return false;
        }
    };

    public static class Builder extends WebViewFragment.WebBuilder<Builder, LinkedInWebViewFragment> {
        private OnAsyncSetter onRemoveCallback;

        public Builder onRemoveCallback(OnAsyncSetter onRemoveCallback) {
            this.onRemoveCallback = onRemoveCallback;
            return this;
        }

        @Override
        protected Class<LinkedInWebViewFragment> initClass() {
            return LinkedInWebViewFragment.class;
        }

        @Override
        public LinkedInWebViewFragment build() {
            LinkedInWebViewFragment widget = super.build();
            // The callback is assigned to the built instance after super.build returns.
            widget.onRemoveCallback = this.onRemoveCallback;
            return widget;
        }
    }

    /**
     * Set only through the Builder. removeWebViewFragment calls it without a null check, so
     * instances must come from the Builder.
     */
    private OnAsyncSetter onRemoveCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any stored access token before the authorization page loads.
        LinkedInAuth2InteractorImpl.clearAccessToken();

        setUrl(LinkedInAuth2InteractorImpl.getAuthorizationUrl());
        setOverrideUrlListener(overrideUrlListenerLinkedIn);
    }

    @Override
    public void onErrorState(String error) {
        super.onErrorState(error);
        // A web view error state fails the token stream with the error text.
        source.onError(new RuntimeException(error));
    }

    @Override
    protected void removeWebViewFragment() {
        super.removeWebViewFragment();
        // A user cancel reaches getToken subscribers as an error before the dismiss callback runs.
        if (isUserCancelled) {
            source.onError(new RuntimeException("User has been cancelled"));
        }
        onRemoveCallback.onVoid();
    }
}
