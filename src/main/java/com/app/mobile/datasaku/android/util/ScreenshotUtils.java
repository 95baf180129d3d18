/*
 * Renders a view into an ARGB_8888 bitmap of a given size, lays it onto a white background, and
 * writes it as a PNG into Pictures/Screenshots on external storage. A caller gets a bitmap from
 * getViewBitmap and a folder from getMainDirectoryName, then hands both to store. The size check
 * lives only in loadBitmapFromView, so getViewBitmap passes on its null result unchanged.
 */
package com.app.mobile.datasaku.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Captures a view as a bitmap and stores it in the screenshot folder.
 */
public final class ScreenshotUtils {

    private ScreenshotUtils() {
    }

    /**
     * The whole view drawn on a white ground; null when it has no size yet.
     */
    public static Bitmap getViewBitmap(View view, int width, int height) {
        // Draws at the requested size first; a zero or negative width or height returns null here,
        // and the white backing below is skipped.
        Bitmap bitmap = loadBitmapFromView(view, width, height);
        if (bitmap != null) {
            // A second bitmap is needed because the view's own drawing keeps transparent pixels.
            // Painting white first and the view on top turns those pixels white, so a view with a
            // clear background comes out white wherever it drew nothing.
            Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(full);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = full;
        }
        return bitmap;
    }

    /**
     * The view as it draws itself; null when it has no size yet.
     */
    public static Bitmap loadBitmapFromView(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The screenshot folder on external storage, made when missing.
     */
    public static File getMainDirectoryName(Context context) {
        File directory = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * Writes the bitmap as a PNG named after the current time into the folder; returns the file.
     */
    public static File store(Bitmap bitmap, File directory) {
        // The millisecond timestamp gives each call its own name, but two stores in the same
        // millisecond share a name and the later one overwrites the earlier.
        File file = new File(directory, "screenshot-" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // On an IOException the error is only logged, and the same File is still returned
            // below.
            Timber.e(e, "Could not store the screenshot");
        }
        return file;
    }
}
