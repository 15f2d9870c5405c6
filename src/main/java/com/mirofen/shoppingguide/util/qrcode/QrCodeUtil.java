/*
 * Renders text as a QR code bitmap. ZXing encodes the text into a bit matrix of SIZE by SIZE, and
 * each set module becomes a black pixel and each clear one a white pixel.
 */
package com.mirofen.shoppingguide.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {

    private static final int SIZE = 300;

    /** A black on white QR code of the text, or null when the text can't be encoded. */
    public static Bitmap createQrCode(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The size is taken from the matrix rather than from SIZE, so the array always matches
        // what was encoded.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are in row-major order: pixel (x, y) sits at y * width + x, the layout
                // createBitmap expects.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
