/*
 * Shows a short toast through the application context. Toast needs a looper thread, so call this
 * from the main thread.
 */
package com.mirofen.shoppingguide.widget.toast;

import android.widget.Toast;

import com.mirofen.shoppingguide.GuideApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(GuideApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
