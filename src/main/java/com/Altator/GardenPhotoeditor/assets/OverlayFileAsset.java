/*
 * Builds six sets of blend rules, one per blend mode, each naming the same four pictures at a
 * fixed percent. It renders previews of a set through FilterFileAsset.previews, which applies each
 * rule in turn to the given thumbnail.
 */
package com.Altator.GardenPhotoeditor.assets;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The overlay rules: "@blend mode image percent", where image is one of the four pictures in
 * src/main/assets (effect_1.png .. effect_4.png), read through the registered LoadImageCallback.
 */
public class OverlayFileAsset {

    public static final String[] OVERLAY_EFFECTS = rules("overlay", 100);
    public static final String[] COLOR_EFFECTS = rules("color", 50);
    public static final String[] HARDMIX_EFFECTS = rules("hardmix", 35);
    public static final String[] HUE_EFFECTS = rules("hue", 60);
    public static final String[] DODGE_EFFECTS = rules("dodge", 60);
    public static final String[] BURN_EFFECTS = rules("burn", 60);

    private static String[] rules(String mode, int percent) {
        String[] rules = new String[4];
        for (int i = 0; i < rules.length; i++) {
            rules[i] = "@blend " + mode + " effect_" + (i + 1) + ".png " + percent;
        }
        return rules;
    }

    /**
     * Each list holds four previews in the order of its rule array, so a list position also
     * indexes the matching rule.
     */
    public static List<Bitmap> getListBitmapOverlayEffect(Bitmap thumb) {
        return FilterFileAsset.previews(thumb, OVERLAY_EFFECTS);
    }

    public static List<Bitmap> getListBitmapColorEffect(Bitmap thumb) {
        return FilterFileAsset.previews(thumb, COLOR_EFFECTS);
    }

    public static List<Bitmap> getListBitmapHardmixEffect(Bitmap thumb) {
        return FilterFileAsset.previews(thumb, HARDMIX_EFFECTS);
    }

    public static List<Bitmap> getListBitmapHueEffect(Bitmap thumb) {
        return FilterFileAsset.previews(thumb, HUE_EFFECTS);
    }

    public static List<Bitmap> getListBitmapDodgeEffect(Bitmap thumb) {
        return FilterFileAsset.previews(thumb, DODGE_EFFECTS);
    }

    public static List<Bitmap> getListBitmapBurnEffect(Bitmap thumb) {
        return FilterFileAsset.previews(thumb, BURN_EFFECTS);
    }
}
