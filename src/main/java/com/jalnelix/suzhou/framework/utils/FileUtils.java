/*
 * Loads text assets bundled with the app into a String through the application context, so
 * BaseApplication must have started first.
 */
package com.jalnelix.suzhou.framework.utils;

import com.jalnelix.suzhou.framework.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Reads a whole file from assets as UTF-8; throws if it cannot be read.
     */
    public static String readAssetFile(String fileName) throws IOException {
        InputStream in = BaseApplication.getContext().getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so the whole file is held in
            // memory.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // Closes the asset stream on success and on failure alike.
            in.close();
        }
    }
}
