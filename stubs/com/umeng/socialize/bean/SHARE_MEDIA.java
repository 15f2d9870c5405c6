/* Stand-in for the umeng social share SDK (not served by Maven Central): the share platforms. */
package com.umeng.socialize.bean;

/**
 * Only MORE here; the SDK lists many platforms.
 */
public enum SHARE_MEDIA {
    /** The system's own share sheet. */
    MORE
}
