/*
 * Returns true for null or zero-length text, so text of only spaces counts as not empty.
 */
package com.dtk.lib_base.text;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
