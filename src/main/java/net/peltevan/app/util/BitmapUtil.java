package net.peltevan.app.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The avatar crop: the intent for the phone's crop app, and the cropped image saved as img.jpg in
 * external storage, which the avatar upload sends.
 */
public class BitmapUtil {

    /**
     * A square crop of the image, returned as a bitmap in the result's "data" extra.
     */
    public static Intent startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 300 by 300 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The bitmap comes back inside the result intent, which the small output size keeps light.
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Writes the cropped image to img.jpg before it returns.
     */
    public static void getImageToView(Intent data) {
        Bitmap photo = data.getExtras().getParcelable("data");
        // Each crop overwrites img.jpg, and try-with-resources closes the stream even when the
        // write fails.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "img.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failed write is only logged, and the caller is not told.
            e.printStackTrace();
        }
    }
}
