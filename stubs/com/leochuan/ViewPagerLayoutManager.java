/* Stand-in for leochuan's ViewPagerLayoutManager (not served by Maven Central): a horizontal list
 * of pages that tells its listener each scroll state and the page that settles in its centre. */
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    /** Told the selected page and each scroll state. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener listener;
    private int selected = 0;
    // flags the app sets; their names are all it gives, and nothing here reads them
    private boolean flagJ;
    private boolean flagD;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void j(boolean flag) {
        flagJ = flag;
    }

    public void d(boolean flag) {
        flagD = flag;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener == null) {
            return;
        }
        listener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int centre = RecyclerView.NO_POSITION;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (distanceToCentre(child) < best) {
                    best = distanceToCentre(child);
                    centre = getPosition(child);
                }
            }
            if (centre != RecyclerView.NO_POSITION && centre != selected) {
                selected = centre;
                listener.onPageSelected(centre);
            }
        }
    }

    protected int distanceToCentre(View child) {
        return Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2);
    }
}
