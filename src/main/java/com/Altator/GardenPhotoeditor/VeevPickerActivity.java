/*
 * Lets the user pick one image from the gallery and gives its file path to the collage screen's
 * current piece. onCreate starts the pick only on a first start, so a recreated activity does not
 * open a second picker. onActivityResult turns the returned uri into a path through toPath and
 * finishes whether or not anything came back.
 */
package com.Altator.GardenPhotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the gallery's pick screen for one image and hands the picked file's path to
 * VeevCollageActivity.replaceCurrentPiece, then finishes (also when nothing was picked).
 */
public class VeevPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or a missing uri leaves path null, and then nothing
        // is forwarded.
        String path = resultCode == RESULT_OK && data != null && data.getData() != null ? toPath(data.getData()) : null;
        // The collage screen is reached through its static instance; if that is null, the path is
        // dropped.
        if (path != null && VeevCollageActivity.getQueShotGridActivityInstance() != null) {
            VeevCollageActivity.getQueShotGridActivityInstance().replaceCurrentPiece(path);
        }
        finish();
    }

    /** The file behind the uri: its MediaStore DATA path, or else a copy of its bytes in the cache. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content provider for the DATA column, and uses that path only when it is
        // non-null and the file is readable; otherwise the bytes are copied below.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp in the name gives each copy its own file in the app cache.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns a count that is not positive, which happens
            // at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
