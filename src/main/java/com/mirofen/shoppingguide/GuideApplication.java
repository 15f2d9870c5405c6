/*
 * Publishes the application instance through a static getter once onCreate has run. Before that,
 * getAppContext returns null.
 */
package com.mirofen.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: hands its context to the utilities that take none (ToastUtil,
 * ClipboardUtil).
 */
public class GuideApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it in a static field
        // does not keep any activity alive.
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
