/*
 * Turns views into bitmaps and stores bitmaps as JPEG files in the shared Pictures folder, asking
 * the media scanner to index each new file. Both methods are static and keep no state, so the
 * bitmap from viewToBitmap can go straight to saveBitmap.
 */
package com.dtk.lib_base.bitmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /** Draws the laid-out view into a bitmap of its size. */
    public static Bitmap viewToBitmap(View view) {
        // The view must already be measured and laid out, because a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as a JPEG into the public Pictures folder and has it scanned. */
    public static File saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the folder can't be made, opening the stream below fails with FileNotFoundException,
        // an IOException the caller receives.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten, and quality runs from 0 to 100 as
        // Bitmap.compress takes it.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The broadcast is sent only after try-with-resources has closed the stream, so the
        // scanner sees the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
