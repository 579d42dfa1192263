/*
 * Start screen with three routes: two pick a photo from the gallery, and one opens the multi-image
 * picker for a collage. Both gallery routes share onActivityResult, where the request code picks
 * the target. The editor gets the photo through Const.bmp_view with Const.editval 0, and Getphoto
 * gets it through Const.old_bitmap.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: edit a photo, make a collage, or open a photo in Getphoto.
 */
public class MainActivity1 extends BaseActivity {
    public static final int REQUEST_EDITOR = 11;
    public static final int REQUEST_GETPHOTO = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        findViewById(R.id.edit_photo).setOnClickListener(v -> pickPhoto(REQUEST_EDITOR));
        findViewById(R.id.get_photo).setOnClickListener(v -> pickPhoto(REQUEST_GETPHOTO));
        findViewById(R.id.collage).setOnClickListener(v -> {
            Intent intent = new Intent(this, ImagePickerActivity1.class);
            // The collage picker is told to accept between 2 and 9 photos.
            intent.putExtra(ImagePickerActivity1.KEY_LIMIT_MAX_IMAGE, 9);
            intent.putExtra(ImagePickerActivity1.KEY_LIMIT_MIN_IMAGE, 2);
            startActivity(intent);
        });
    }

    private void pickPhoto(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, or results without a content URI, end here with no message.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = loadPhoto(data.getData());
        // Null when loadPhoto could not open or decode the photo; the user gets a toast and no
        // screen opens.
        if (bitmap == null) {
            Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == REQUEST_EDITOR) {
            Const.editval = 0;
            Const.bmp_view = bitmap;
            startActivity(new Intent(this, Editor.class));
        } else if (requestCode == REQUEST_GETPHOTO) {
            Const.old_bitmap = bitmap;
            startActivity(new Intent(this, Getphoto.class));
        }
    }

    /**
     * Decodes the picked photo with its longest side capped at 1280 px, as the editor does.
     */
    private Bitmap loadPhoto(Uri uri) {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream returns null for data it cannot decode; the getWidth call below
                // then throws, and the catch turns that into a null result.
                bitmap = BitmapFactory.decodeStream(in);
            }
            // For example, 4000 x 3000 gives a ratio of 3.125 and a 1280 x 960 copy, while a photo
            // already within 1280 keeps its size. The casts truncate, so a side can end a pixel
            // short.
            float ratio = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 1280f;
            if (ratio > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), true);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
