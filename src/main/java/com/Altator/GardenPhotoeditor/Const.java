package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;

/**
 * Pictures and flags handed between screens through static fields.
 */
public class Const {
    public static Bitmap bmp_view;
    public static Bitmap bmp_view1;
    public static Bitmap old_bitmap;
    public static Bitmap finalimg;
    public static Bitmap stibmp;
    /**
     * 1 while the editor was opened from Getphoto to import its picture back.
     */
    public static int editval;
    /**
     * 1 while the eraser was opened from the editor and returns into it.
     */
    public static int eraseval;
}
