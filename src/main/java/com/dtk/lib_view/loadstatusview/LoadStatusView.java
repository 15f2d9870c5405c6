/*
 * A text view with three states set by showLoading, showSuccess and showError. The error flag
 * those calls set decides whether a tap reaches the retry listener. Callers switch it to loading
 * before a request and to one of the other two states when it ends.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Covers a page while its data loads (a loading text) or after a failed load (a retry text that
 * calls the retry listener); gone once the data is shown.
 */
public class LoadStatusView extends TextView {

    /**
     * The launch test compares the shown text with LOADING to tell whether loading has ended.
     */
    public static final String LOADING = "Loading…";
    public static final String ERROR = "Load failed, tap to retry";

    private View.OnClickListener retryClickListener;
    private boolean error;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicks while loading are ignored, and a tap in the error state does nothing until a
        // listener is set. The listener is read at tap time, so it may be set after construction.
        setOnClickListener(view -> {
            if (error && retryClickListener != null) {
                retryClickListener.onClick(view);
            }
        });
    }

    public void showLoading() {
        error = false;
        setText(LOADING);
        setVisibility(VISIBLE);
    }

    public void showSuccess() {
        error = false;
        setVisibility(GONE);
    }

    public void showError() {
        error = true;
        setText(ERROR);
        setVisibility(VISIBLE);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }
}
