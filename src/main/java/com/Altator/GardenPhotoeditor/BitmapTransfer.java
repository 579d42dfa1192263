package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;

/**
 * Carries the picture to and from the splash and blur screens.
 */
public class BitmapTransfer {
    public static Bitmap bitmap;
}
