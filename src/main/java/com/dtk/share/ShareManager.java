/*
 * Routes image shares to UMShareAPI through one shared instance, created when the class loads. The
 * listener passed in receives the outcome of the share.
 */
package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

/** Hands what the app shares to the social share service. */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void shareImage(Activity activity, String text, Bitmap image, UMShareListener listener) {
        // Each call obtains the share API for the given activity and passes the text, image and
        // listener through unchanged.
        UMShareAPI.get(activity).shareImage(activity, text, image, listener);
    }
}
