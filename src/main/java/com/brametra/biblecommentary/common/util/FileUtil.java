/*
 * Renders a view into a bitmap and saves it as JPEG at one fixed path on external storage, which
 * getFile also hands to whoever sends the file; each write replaces the previous picture.
 */
package com.brametra.biblecommentary.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a view's picture as the JPEG file that the share screens send.
 */
public class FileUtil {

    private static final String SHARE_FILE_NAME = "bible_commentary_share.jpg";
    private static FileUtil mInstance;

    public static synchronized FileUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new FileUtil();
        }
        return mInstance;
    }

    public File getFile() {
        // Always the same file at the storage root; writing there needs the storage permission.
        return new File(Environment.getExternalStorageDirectory(), SHARE_FILE_NAME);
    }

    public void writeBitmapToFile(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(getFile())) {
            // Quality 90 of 100; the try block closes the stream even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Turned into an unchecked exception, so callers need no catch, but a failed write
            // ends their flow.
            throw new IllegalStateException("Cannot write " + getFile(), e);
        }
    }
}
