/*
 * Builds a horizontal bar in code. The constructor creates the title text view, and addBackButton
 * inserts a back control in front of it on demand. Callers attach their own click handling to the
 * view that addBackButton returns.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A page's top bar: an optional back control and a title. */
public class QMUITopBar extends LinearLayout {

    private final TextView titleView;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        // Zero width with weight 1 lets the title take all the width the back control leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Adds the back control before the title and returns it. */
    public View addBackButton() {
        TextView back = new TextView(getContext());
        back.setText("<");
        back.setTextSize(22);
        // The padding is in raw pixels, while the text sizes here are in sp.
        back.setPadding(24, 0, 24, 0);
        // Index 0 puts the control before the title, and each call adds another control.
        addView(back, 0);
        return back;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
