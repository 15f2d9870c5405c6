/*
 * A grid layout manager whose scrolling depends on a flag. While the flag is off, both scroll
 * checks return false whatever the orientation, so RecyclerView ignores drags and flings. The span
 * count is clamped so it never drops below one.
 */
package com.dtk.lib_view.rv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A GridLayoutManager whose scrolling can be switched off. */
public class ScrollerGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /** Switches scrolling on or off. */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /** Sets the span count; a grid keeps at least one span. */
    @Override
    public void setSpanCount(int spanCount) {
        // GridLayoutManager rejects span counts below one with IllegalArgumentException, and the
        // clamp turns values such as 0 or -2 into 1 instead.
        super.setSpanCount(Math.max(1, spanCount));
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the orientation must allow scrolling, so a vertical grid still refuses
        // horizontal scrolling while the flag is on.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
