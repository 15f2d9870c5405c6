/* Stand-in for leochuan's CenterSnapHelper (not served by Maven Central): pages settle centred. */
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
