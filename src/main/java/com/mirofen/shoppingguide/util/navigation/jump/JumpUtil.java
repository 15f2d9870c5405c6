/*
 * Starts a view intent for a jump's value and passes its type and the referrer along as extras.
 * When no installed page can handle the intent, the failure is logged and the tap does nothing.
 */
package com.mirofen.shoppingguide.util.navigation.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

/** Opens the target of a jump. The target pages are outside this code: any page that views the value. */
public class JumpUtil {

    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_REFER = "refer";

    public static void jump(Activity activity, JumpBean jumpBean, String refer) {
        // String.valueOf turns a null jump value into the text null, so Uri.parse always receives
        // a string.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(jumpBean.getJump_value())));
        intent.putExtra(EXTRA_JUMP_TYPE, jumpBean.getJump_type());
        intent.putExtra(EXTRA_REFER, refer);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("JumpUtil", "no page for " + intent.getData(), e);
        }
    }
}
