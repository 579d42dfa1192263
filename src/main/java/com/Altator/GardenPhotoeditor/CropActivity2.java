package com.Altator.GardenPhotoeditor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Crops Const.bmp_view1 (set by the editor, taken once and cleared) to a rectangle chosen by
 * touch. Done hands exactly that region to the editor through Editor.instance; close leaves the
 * editor's picture as it was.
 */
public class CropActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_crop);
        CropView cropView = findViewById(R.id.cropView);
        cropView.setBitmap(Const.bmp_view1);
        Const.bmp_view1 = null;
        findViewById(R.id.buttonOk).setOnClickListener(v -> {
            ((Editor) Editor.instance).finishCrop(cropView.getCroppedBitmap());
            finish();
        });
        findViewById(R.id.buttonCancel).setOnClickListener(v -> finish());
    }
}
