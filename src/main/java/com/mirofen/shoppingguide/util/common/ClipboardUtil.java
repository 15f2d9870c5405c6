/*
 * Copies text to the system clipboard through the application context. It works without an
 * activity, but only after GuideApplication.onCreate has run.
 */
package com.mirofen.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.mirofen.shoppingguide.GuideApplication;

public class ClipboardUtil {

    /** Puts the text on the system clipboard. */
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) GuideApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
