/*
 * Writes pictures as PNG files in the app's external pictures folder, with a prefix for each
 * screen. Also draws a grid view's background into a bitmap of a chosen size.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveFileUtils {

    public static File saveBitmapFileEditor(Context context, Bitmap bitmap, String name) throws IOException {
        return saveBitmapFile(context, bitmap, "Editor_" + name);
    }

    public static File saveBitmapFileCollage(Context context, Bitmap bitmap, String name) throws IOException {
        return saveBitmapFile(context, bitmap, "Collage_" + name);
    }

    /**
     * Writes a PNG into the app's pictures folder and returns the file.
     */
    private static File saveBitmapFile(Context context, Bitmap bitmap, String name) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; that case and a
        // failed mkdirs both end in an IOException.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("No folder to save into");
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
        }
        return file;
    }

    /**
     * The grid's background drawn with its longer side at maxSize.
     */
    public static Bitmap createBitmap(VeevGridView view, int maxSize) {
        // Scaling by the longer side keeps the ratio: a 1080 x 720 view with maxSize 2048 gives a
        // scale of about 1.896 and a 2048 x 1365 bitmap. A view of zero size gives a width of 0,
        // and createBitmap throws.
        float scale = (float) maxSize / Math.max(view.getWidth(), view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.round(view.getWidth() * scale), Math.round(view.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Drawable background = view.getBackground();
        if (background != null) {
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            // Bounds are in view pixels; the canvas scale above stretches them to fill the bitmap.
            background.setBounds(0, 0, view.getWidth(), view.getHeight());
            background.draw(canvas);
        }
        return bitmap;
    }
}
