package com.Altator.GardenPhotoeditor.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;

import com.Altator.GardenPhotoeditor.BitmapTransfer;
import com.Altator.GardenPhotoeditor.BrushView;
import com.Altator.GardenPhotoeditor.R;

/**
 * Splash: BitmapTransfer.bitmap shows grey and finger strokes bring its colour back. Done answers
 * request 900 with the result in BitmapTransfer.bitmap and MESSAGE "done"; close sends no data.
 */
public class SplashLayout extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        BrushView brushView = findViewById(R.id.brushView);
        brushView.setImages(base(BitmapTransfer.bitmap), BitmapTransfer.bitmap);
        findViewById(R.id.buttonOk).setOnClickListener(v -> {
            BitmapTransfer.bitmap = brushView.getResult();
            setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
            finish();
        });
        findViewById(R.id.buttonCancel).setOnClickListener(v -> finish());
    }

    /** The picture as shown before any stroke: a grey copy. */
    protected Bitmap base(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grey));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
