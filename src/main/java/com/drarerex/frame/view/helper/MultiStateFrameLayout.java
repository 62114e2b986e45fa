/*
 * Switches a FrameLayout between its inflated content and four views it builds itself: a centred
 * spinner, an error column with text and a retry button, a no-data column with an optional icon
 * and text, and a bottom spinner drawn over the content. The state views are added in the
 * constructor, so children from XML come after them. applyState sets every child's visibility from
 * viewState, and onViewAdded applies the same rule to content added later. Content shows in
 * CONTENT and LOAD_MORE and hides in LOADING, ERROR and NO_DATA.
 */
package com.drarerex.frame.view.helper;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarerex.frame.R;

/**
 * FrameLayout that shows its own children (the content) or one of its state views: loading,
 * error (message and a retry button that calls the {@link RetryListener}), no data (icon and
 * text), or the content with a progress bar below it (load more). The state views are built in
 * code.
 */
public class MultiStateFrameLayout extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_LOADING = 1;
    public static final int VIEW_STATE_ERROR = 2;
    public static final int VIEW_STATE_LOAD_MORE = 3;
    public static final int VIEW_STATE_NO_DATA = 4;

    /**
     * Called when the user taps retry in the error state.
     */
    public interface RetryListener {
        void onRetry();
    }

    private final ProgressBar loadingView;
    private final LinearLayout errorView;
    private final TextView errorText;
    private final LinearLayout noDataView;
    private final ImageView noDataIcon;
    private final TextView noDataText;
    private final ProgressBar loadMoreView;

    /**
     * Starts as content, so XML children show until a state is set.
     */
    private int viewState = VIEW_STATE_CONTENT;
    private RetryListener retryListener;

    public MultiStateFrameLayout(Context context) {
        this(context, null);
    }

    public MultiStateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = centeredColumn(context);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorView.addView(errorText);
        Button retryButton = new Button(context);
        retryButton.setText(R.string.frame_retry);
        // The listener is read at tap time, so it can be set or replaced after construction; with
        // none set the tap does nothing.
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
        errorView.addView(retryButton);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        noDataView = centeredColumn(context);
        noDataIcon = new ImageView(context);
        // Stays hidden until setNoDataIcon gives it a drawable.
        noDataIcon.setVisibility(GONE);
        noDataView.addView(noDataIcon);
        noDataText = new TextView(context);
        noDataText.setGravity(Gravity.CENTER);
        noDataText.setText(R.string.frame_no_data);
        noDataView.addView(noDataText);
        addView(noDataView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadMoreView = new ProgressBar(context);
        addView(loadMoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // With the initial content state this hides all four state views.
        applyState();
    }

    private static LinearLayout centeredColumn(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        return column;
    }

    /**
     * One of the VIEW_STATE_* values; an unknown value shows the content.
     */
    public void setViewState(int viewState) {
        this.viewState = viewState;
        applyState();
    }

    public int getViewState() {
        return viewState;
    }

    private void applyState() {
        // Content hides only in the three full-screen states; LOAD_MORE and any unknown value keep
        // it shown. For example, state 3 shows the content plus the bottom spinner, while state 2
        // hides the content and shows only the error column.
        boolean contentVisible = viewState != VIEW_STATE_LOADING && viewState != VIEW_STATE_ERROR
                && viewState != VIEW_STATE_NO_DATA;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content is any child other than the four state views, whatever order the children
            // were added in.
            if (!isStateView(child)) {
                child.setVisibility(contentVisible ? VISIBLE : GONE);
            }
        }
        loadingView.setVisibility(viewState == VIEW_STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(viewState == VIEW_STATE_ERROR ? VISIBLE : GONE);
        noDataView.setVisibility(viewState == VIEW_STATE_NO_DATA ? VISIBLE : GONE);
        loadMoreView.setVisibility(viewState == VIEW_STATE_LOAD_MORE ? VISIBLE : GONE);
        if (viewState == VIEW_STATE_LOAD_MORE) {
            // Moves the spinner to the end of the child list so it draws above content added after
            // it.
            loadMoreView.bringToFront();
        }
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == errorView || view == noDataView || view == loadMoreView;
    }

    @Override
    public void onViewAdded(View child) {
        // While the constructor adds the other state views, loadMoreView is still null and the
        // check below skips them. It is assigned before its own addView, so from then on
        // isStateView recognises all four state views.
        super.onViewAdded(child);
        // content children (added by the inflater after the state views) follow the current state
        if (loadMoreView != null && !isStateView(child)) {
            boolean contentVisible = viewState != VIEW_STATE_LOADING && viewState != VIEW_STATE_ERROR
                    && viewState != VIEW_STATE_NO_DATA;
            child.setVisibility(contentVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Replaces any earlier listener; null makes the retry button do nothing.
     */
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Text of the error state; null or empty shows a general error text.
     */
    public void setErrorText(String message) {
        if (message == null || message.isEmpty()) {
            errorText.setText(R.string.frame_error_default);
        } else {
            errorText.setText(message);
        }
    }

    /**
     * Changes only the text; the no-data state must still be set for it to show.
     */
    public void setNoDataText(@StringRes int stringResId) {
        noDataText.setText(stringResId);
    }

    public void setNoDataText(String text) {
        noDataText.setText(text);
    }

    /**
     * -1 shows no icon.
     */
    public void setNoDataIcon(@DrawableRes int drawableResId) {
        if (drawableResId == -1) {
            // The drawable is cleared as well as hidden, so no earlier image stays on the view.
            noDataIcon.setImageDrawable(null);
            noDataIcon.setVisibility(GONE);
        } else {
            noDataIcon.setImageResource(drawableResId);
            noDataIcon.setVisibility(VISIBLE);
        }
    }
}
