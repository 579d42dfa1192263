package com.Altator.GardenPhotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Finger strokes make the pixels of bitmap transparent. Done, when opened from the editor
 * (Const.eraseval == 1), hands the result to it through Editor.instance; close leaves its picture.
 */
public class StickerEraseActivity1 extends Activity {
    /** The picture to erase, set by the opener. */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        BrushView brushView = findViewById(R.id.brushView);
        brushView.setImages(bitmap, null);
        findViewById(R.id.buttonOk).setOnClickListener(v -> {
            if (Const.eraseval == 1) {
                Const.eraseval = 0;
                ((Editor) Editor.instance).finishCrop(brushView.getResult());
            }
            finish();
        });
        findViewById(R.id.buttonCancel).setOnClickListener(v -> finish());
    }
}
