/*
 * Writes a bitmap to shared external storage and then announces the new file to the media scanner.
 */
package com.jalnelix.suzhou.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class SavePictureUtils {

    /**
     * Saves the bitmap as a PNG in the public Pictures folder and asks the media scanner to add it
     * to the gallery. Returns false if the file cannot be written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Named by the millisecond timestamp; two saves in the same millisecond write the same
        // file, and the later one overwrites it.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try {
            // The result is ignored; if the folder cannot be made, the FileOutputStream
            // constructor throws and the method returns false.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closed in finally so the stream is released even if compress or flush throws.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached only after a successful write.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
