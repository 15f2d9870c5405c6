/*
 * Robolectric tests of InviteActivity against a real local HTTP server, InviteApiServer, which
 * serves a JSON file that each test can rewrite; the activity finds it through the API address
 * saved in AppConfig preferences. After starting the activity, tests poll with waitFor, which
 * idles the main looper and sleeps between tries, until the network load has shown its result.
 * They check the invite code, poster list, QR code, retry after errors, clipboard copy, saving the
 * card as a JPEG and sharing. NATIVE graphics mode makes drawing produce real pixels, which
 * decodeQr needs in order to read the QR code back with ZXing.
 */
package com.mirofen.shoppingguide.page.personal.invite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import apiserver.InviteApiServer;
import com.dtk.lib_base.bitmap.BitmapUtil;
import com.dtk.lib_base.config.AppConfig;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteActivityTest {

    /**
     * Invite code, the download address the QR code must encode, and two poster addresses.
     */
    private static final String POSTERS = "{'inviteCode':'AB12CD','downloadAddress':'https://app.example/download',"
            + "'posterList':['http://localhost:1/p1.png','http://localhost:1/p2.png']}";

    /**
     * Gives each test a fresh directory that is deleted after it, so poster.json never carries
     * over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File data;
    private InviteApiServer server;
    private InviteActivity activity;

    @Before
    public void setUp() throws Exception {
        data = folder.newFile("poster.json");
        // The file is written before the server starts; since the server reads it on every
        // request, serve can change the answer in the middle of a test.
        serve(POSTERS);
        server = new InviteApiServer(0, data);
        // commit writes synchronously, so the address is stored before any activity starts and
        // reads it.
        AppConfig.preferences(app).edit().putString(AppConfig.KEY_API_ADDRESS, server.address()).commit();
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enable of clicks, which is shared by all tests
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void serve(String json) throws Exception {
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 500 tries 10 ms apart, about five seconds. The looper is idled on every round so that
     * work posted to the main thread runs before the condition is checked.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    private void startAndLoad() throws Exception {
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The loading view goes away once a load has succeeded.
        waitFor(() -> activity.load_status_view.getVisibility() == View.GONE);
    }

    /** The address Glide was asked to load into the view. */
    private static Object requested(ImageView view) throws Exception {
        // Reads a field named model by reflection from whatever object sits on the view's tag;
        // this throws if that class has no such field.
        Field model = view.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    private static String decodeQr(ImageView view) throws Exception {
        // Draws the view into a bitmap and copies its ARGB pixels for ZXing; decode throws if it
        // finds no QR code.
        Bitmap bitmap = BitmapUtil.viewToBitmap(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void opensLoadingThenShowsCodePostersAndQrCode() throws Exception {
        // Only create runs here, so the loading text can be checked before the activity has any
        // answer.
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class).create();
        activity = controller.get();
        assertEquals(LoadStatusView.LOADING, activity.load_status_view.getText().toString());
        controller.start().resume().visible();
        waitFor(() -> activity.load_status_view.getVisibility() == View.GONE);

        assertEquals("AB12CD", activity.tv_invite_code.getText().toString());
        assertEquals(2, activity.recycerview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.layout_action.getVisibility());
        assertEquals("http://localhost:1/p1.png", requested(activity.image));
        // The QR image is filled later than the rest, so this waits for its drawable.
        waitFor(() -> activity.qr_img.getDrawable() != null);
        assertEquals("https://app.example/download", decodeQr(activity.qr_img));

        // Scrolling the poster list to the second page must switch the large image to p2 once
        // scrolling has stopped.
        activity.recycerview.smoothScrollToPosition(1);
        waitFor(() -> activity.recycerview.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && "http://localhost:1/p2.png".equals(requested(activity.image)));
    }

    @Test
    public void noPostersKeepsTheActionRowHidden() throws Exception {
        // An empty poster list still shows the code but must keep the action row hidden.
        serve("{'inviteCode':'AB12CD','posterList':[]}");
        startAndLoad();
        assertEquals("AB12CD", activity.tv_invite_code.getText().toString());
        assertEquals(View.GONE, activity.layout_action.getVisibility());
    }

    @Test
    public void failedLoadsShowErrorAndRetryAsksAgain() throws Exception {
        // The address is kept so the server can come back on the same port, which the saved
        // preference still names.
        String address = server.address();
        server.stop();
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The activity logs one line under its tag per failed load; the test counts them, 1 after
        // the refused connection and 2 after the bad JSON.
        waitFor(() -> ShadowLog.getLogsForTag("InviteActivity").size() == 1);
        assertEquals(LoadStatusView.ERROR, activity.load_status_view.getText().toString());

        serve("not json");
        server = new InviteApiServer(Integer.parseInt(address.replaceAll(".*:(\\d+)/.*", "$1")), data);
        // Tapping the error view retries the load; "not json" fails again, so the view stays
        // visible.
        activity.load_status_view.performClick();
        waitFor(() -> ShadowLog.getLogsForTag("InviteActivity").size() == 2);
        assertEquals(View.VISIBLE, activity.load_status_view.getVisibility());

        serve(POSTERS);
        activity.load_status_view.performClick();
        waitFor(() -> activity.load_status_view.getVisibility() == View.GONE);
        assertEquals("AB12CD", activity.tv_invite_code.getText().toString());
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() throws Exception {
        startAndLoad();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both copy buttons must put the code on the clipboard; clearing it first keeps the second
        // check from passing on the first button's clip.
        for (int id : new int[] {com.dataoke.shoppingguide.app4244.R.id.tv_copy, com.dataoke.shoppingguide.app4244.R.id.tv_copy1}) {
            clipboard.clearPrimaryClip();
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    private File[] pictures() {
        // listFiles gives null when the directory is missing or is not a directory, so that case
        // is turned into an empty array.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void shareOffSavesTheCardAsJpegWhenPermittedOrSaysItFailed() throws Exception {
        // With both storage permissions granted, RxPermissions answers true at once and no request
        // fragment is added.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startAndLoad();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Putting a plain file in place of the Pictures directory makes the first save fail, which
        // must show exactly one toast.
        assertTrue(dir.delete() && dir.createNewFile());
        activity.tv_share.performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // With the blocking file gone, the second save must write exactly one picture.
        assertTrue(dir.delete());
        activity.tv_share.performClick();
        waitFor(() -> pictures().length == 1);
        byte[] jpeg = Files.readAllBytes(pictures()[0].toPath());
        // JPEG data always starts with the bytes FF D8.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {jpeg[0], jpeg[1]});
    }

    @Test
    public void shareOffWithPermissionsRefusedSavesNothing() throws Exception {
        // No permission is granted here, so the share tap makes RxPermissions ask for it.
        startAndLoad();
        activity.tv_share.performClick();
        // The request fragment is found by its tag, and a denial is delivered to it as the system
        // would deliver one.
        RxPermissions.PermissionFragment request = (RxPermissions.PermissionFragment) activity.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        request.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A refusal must give one toast and write no file.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, pictures().length);
    }

    @Test
    public void shareOnHandsTheCardToTheShareService() throws Exception {
        // With sharing enabled, the button hands the card to UMShareAPI, which here always reports
        // an error; the test expects that error's text in a toast.
        AppConfig.preferences(app).edit().putBoolean(AppConfig.KEY_SHARE_ENABLED, true).commit();
        startAndLoad();
        activity.tv_share.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("no share platform is installed"));
    }
}
