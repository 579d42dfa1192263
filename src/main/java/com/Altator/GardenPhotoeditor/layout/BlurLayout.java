package com.Altator.GardenPhotoeditor.layout;

import android.graphics.Bitmap;

import com.Altator.GardenPhotoeditor.FilterUtils;

/** Blur: as SplashLayout, but the picture shows blurred and strokes bring its sharpness back. */
public class BlurLayout extends SplashLayout {

    @Override
    protected Bitmap base(Bitmap src) {
        return FilterUtils.getBlurImageFromBitmap(src, 5.0f);
    }
}
