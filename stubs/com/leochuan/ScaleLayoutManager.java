/* Stand-in for leochuan's ScaleLayoutManager (not served by Maven Central): a carousel whose pages
 * stand itemSpace apart and shrink as they leave the centre. */
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private static final float MIN_SCALE = 0.8f;

    private final RecyclerView.ItemDecoration spacing;

    public ScaleLayoutManager(Context context, final int itemSpace) {
        super(context);
        spacing = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace / 2, 0);
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    private void scaleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distanceToCentre(child) / (float) Math.max(1, getWidth()));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
