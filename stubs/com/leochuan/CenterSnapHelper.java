/* Stand-in for leochuan's CenterSnapHelper (not served by Maven Central): pages settle centred. */
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {

    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
