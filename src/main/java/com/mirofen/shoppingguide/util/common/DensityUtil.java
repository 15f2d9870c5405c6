/*
 * Converts dp to pixels using the system display density.
 */
package com.mirofen.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    /** Density-independent pixels to the screen's pixels, rounded. */
    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
