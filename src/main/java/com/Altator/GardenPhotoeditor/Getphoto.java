package com.Altator.GardenPhotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ImageView;

import com.Altator.GardenPhotoeditor.HVDactivities.StickerActivity1;

/**
 * Shows Const.old_bitmap; edits it in import mode, puts stickers on it and goes on to sharing.
 */
public class Getphoto extends BaseActivity {
    public static final int REQUEST_STICKER = 21;
    /**
     * The editor's import writes the edited picture straight into this view.
     */
    public static ImageView mainimg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpic);
        mainimg = findViewById(R.id.mainimg);
        mainimg.setImageBitmap(Const.old_bitmap);
        findViewById(R.id.edit_photo).setOnClickListener(v -> {
            Const.editval = 1;
            Const.bmp_view = Const.old_bitmap;
            startActivity(new Intent(this, Editor.class));
        });
        findViewById(R.id.buttonSticker).setOnClickListener(v ->
                startActivityForResult(new Intent(this, StickerActivity1.class), REQUEST_STICKER));
        findViewById(R.id.save).setOnClickListener(v -> {
            Const.finalimg = Const.old_bitmap;
            startActivity(new Intent(this, PhotoShareActivity.class));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sticker picker answers RESULT_OK both ways: PNG bytes for a sticker, the int 0 for back.
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK && data != null) {
            byte[] bytes = data.getByteArrayExtra("image");
            if (bytes != null) {
                Bitmap sticker = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Const.old_bitmap = drawSticker(Const.old_bitmap, sticker);
                mainimg.setImageBitmap(Const.old_bitmap);
            }
        }
    }

    /**
     * The photo with the sticker drawn in its centre, a third of the photo's width wide.
     */
    static Bitmap drawSticker(Bitmap photo, Bitmap sticker) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        float width = result.getWidth() / 3f;
        float height = width * sticker.getHeight() / sticker.getWidth();
        float left = (result.getWidth() - width) / 2;
        float top = (result.getHeight() - height) / 2;
        new Canvas(result).drawBitmap(sticker, null, new RectF(left, top, left + width, top + height), null);
        return result;
    }
}
