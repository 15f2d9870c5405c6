/*
 * Runs the real launcher activity against a local invite API server and reports what the invite
 * screen shows. The order matters: the server runs and its address is stored in AppConfig before
 * the activity is built, since the presenter reads the address when it requests. The main looper
 * is then pumped by hand until loading ends, and only then are the views read and the screen
 * drawn.
 */
package com.mirofen.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apiserver.InviteApiServer;
import com.dataoke.shoppingguide.app4244.R;
import com.dtk.lib_base.bitmap.BitmapUtil;
import com.dtk.lib_base.config.AppConfig;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app on its host here: the API stand-in on a localhost port (-Dapi.port, default
 * 8765) serving stubs/invite-poster.json, then the manifest's launcher activity under
 * Robolectric. Prints what the screen shows and writes target/invite-screen.png.
 * Run: mvn -q test -Dtest=InviteStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Integer.getInteger reads the api.port system property and falls back to 8765 when it is
        // absent or not a number.
        InviteApiServer server = new InviteApiServer(Integer.getInteger("api.port", 8765), new File("stubs/invite-poster.json"));
        // commit() writes synchronously, so the address is stored before the activity's presenter
        // looks it up.
        AppConfig.preferences(app).edit().putString(AppConfig.KEY_API_ADDRESS, server.address()).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start, resume and visible, so it is fully
        // started when this returns.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.load_status_view);
        // until the data or the error shows, then a second for the images
        for (int i = 0, settled = 0; i < 600 && settled < 100; i++) {
            // Runs everything queued on the main looper, such as the presenter's delivered result.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // A pass counts as settled once the status view is hidden or shows other text, such as
            // the error. The cap of 600 passes ends the wait at about six seconds even if loading
            // never ends.
            settled += status.isShown() && LoadStatusView.LOADING.contentEquals(status.getText()) ? 0 : 1;
        }
        System.out.println("API: " + server.address());
        // A hidden status view means the data showed, and it is printed as loaded.
        System.out.println("state: " + (status.isShown() ? status.getText() : "loaded"));
        System.out.println("invite code: " + ((TextView) activity.findViewById(R.id.tv_invite_code)).getText());
        System.out.println("posters: " + ((RecyclerView) activity.findViewById(R.id.recycerview)).getAdapter().getItemCount());
        View screen = activity.getWindow().getDecorView();
        File png = new File("target/invite-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // The NATIVE graphics mode on the class lets this draw produce real pixels.
            BitmapUtil.viewToBitmap(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        // The server is stopped only after the screenshot, so image requests during the wait can
        // still reach it.
        server.stop();
    }
}
