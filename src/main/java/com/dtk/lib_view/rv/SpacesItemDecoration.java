/*
 * Gives every item the same offsets, whatever its position.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts space on the right and below each item, and on all sides when includeEdge is set. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 10 and includeEdge false the rect is left 0, top 0, right 10, bottom 10. With
        // includeEdge true all four are 10, so two neighbouring items sit 20 apart.
        outRect.set(includeEdge ? space : 0, includeEdge ? space : 0, space, space);
    }
}
