/*
 * Stand-in for the QR scanning library (com.comyou.qrscan), which no registry serves. There is no
 * camera: onPreviewFrame stands for it, handing one preview frame (its luminance plane, as a
 * camera's Y plane) to the manager that is resumed. The frame is decoded with ZXing core, and the
 * text goes to the QRScanListener on the main thread.
 */
package com.comyou.qrscan;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QRScanManager {
    private static QRScanManager resumed;
    private QRScanListener listener;

    public QRScanManager(Activity activity) {
    }

    /** The activity that shows the preview is also the listener for its results. */
    public void initWithSurfaceView(Activity activity, int surfaceViewId) {
        listener = (QRScanListener) activity;
    }

    public void setCropRect(Rect rect) {
    }

    public void onResume() {
        resumed = this;
    }

    public void onPause() {
        if (resumed == this) {
            resumed = null;
        }
    }

    public void onDestroy() {
        onPause();
    }

    /** The camera: returns whether the frame held a QR code for a resumed manager. */
    public static boolean onPreviewFrame(byte[] luminance, int width, int height) {
        final QRScanManager manager = resumed;
        if (manager == null) {
            return false;
        }
        try {
            final String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)))).getText();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    manager.listener.onScanResult(text);
                }
            });
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }
}
