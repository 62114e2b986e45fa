package com.drarerex.frame.view.helper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * Shows a web page (setUrl) in a WebView inside a multi-state layout: loading while a page loads,
 * the error state when it fails. An OverrideUrlListener may take over navigation to a URL (e.g.
 * an OAuth redirect). Back goes back in the page history; at its start the user has cancelled and
 * the fragment is removed (by itself, or by its host when it is an insider).
 */
public class WebViewFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Decides whether the fragment handles a URL itself instead of loading it.
     */
    public interface OverrideUrlListener {
        boolean overrideUrl(WebView view, String url);
    }

    protected boolean isUserCancelled;

    private String url;
    private OverrideUrlListener overrideUrlListener;
    private WebView webView;
    private MultiStateFrameLayout multiStateFrameLayout;

    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void setOverrideUrlListener(OverrideUrlListener overrideUrlListener) {
        this.overrideUrlListener = overrideUrlListener;
    }

    //--------------------------------- Lifecycle ---------------------------------

    /**
     * The view is made in code (see onCreateView).
     */
    @Override
    protected int initLayoutId() {
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        multiStateFrameLayout = new MultiStateFrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrlListener != null && overrideUrlListener.overrideUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onLoadState();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (getViewState() != MultiStateFrameLayout.VIEW_STATE_ERROR) {
                    onContentState();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onErrorState(String.valueOf(error.getDescription()));
                }
            }
        });
        multiStateFrameLayout.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return postCreateView(multiStateFrameLayout);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (url != null && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    //--------------------------------- Back press ---------------------------------

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        isUserCancelled = true;
        removeWebViewFragment();
        return true;
    }

    /**
     * Removes this fragment, unless it is an insider (its host removes it).
     */
    protected void removeWebViewFragment() {
        if (!isInsider) {
            removeSelf();
        }
    }

    //--------------------------------- Builder ---------------------------------

    public static abstract class WebBuilder<BuilderType extends WebBuilder, FragmentType extends WebViewFragment>
            extends CoreBuilder<BuilderType, FragmentType> {
    }
}
