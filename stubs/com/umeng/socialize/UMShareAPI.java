/* Stand-in for the umeng social share service, which can't be had here: no share platform is
 * installed, so a share reports onStart, then onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of share pages; no share page is opened here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void shareImage(Activity activity, String text, Bitmap image, UMShareListener listener) {
        listener.onStart(SHARE_MEDIA.MORE);
        listener.onError(SHARE_MEDIA.MORE, new IllegalStateException("no share platform is installed"));
    }
}
