/*
 * Formats each analytics event into one log line under TAG. It also builds the jump properties and
 * referrer strings that go with a tap.
 */
package com.mirofen.shoppingguide.util.analytics.track.event;

import android.content.Context;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.util.Properties;

/** Reports analytics events. No analytics service is in this code: events go to the log. */
public class StatReporter {

    public static final String TAG = "StatReporter";

    public static void report(Context context, String action, String elementName, String pagePath, String category, Properties properties) {
        // String concatenation prints null arguments as the word null instead of failing.
        Log.i(TAG, action + " element=" + elementName + " page=" + pagePath + " category=" + category + " properties=" + properties);
    }

    /** Adds the jump's type and value to the properties and returns them. */
    public static Properties appendJumpProperties(Properties properties, JumpBean jumpBean) {
        // Properties rejects null values, which is why jump_value is added only when present,
        // while jump_type is always added as text.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }

    /** The referrer handed to the page a tap opens: page path and element, from a push or not. */
    public static String buildReferrer(boolean fromPush, String pagePath, String elementName) {
        // With fromPush true, page home and element banner, this gives push/home/banner, and
        // without push it gives home/banner.
        return (fromPush ? "push/" : "") + pagePath + "/" + elementName;
    }
}
