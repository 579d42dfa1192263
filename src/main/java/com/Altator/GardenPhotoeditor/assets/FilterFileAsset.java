package com.Altator.GardenPhotoeditor.assets;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/** The filter rules offered in the filter lists, built from the engine's "@adjust" effects. */
public class FilterFileAsset {

    public static final String[] FILTERS = {
            "@adjust saturation 0",
            "@adjust saturation 0 @adjust contrast 1.35",
            "@adjust saturation 1.5",
            "@adjust saturation 1.3 @adjust contrast 1.2",
            "@adjust brightness 0.12 @adjust contrast 0.85",
            "@adjust brightness -0.1 @adjust contrast 1.3",
            "@adjust hue 20 @adjust saturation 1.2",
            "@adjust hue -25 @adjust saturation 1.1",
            "@adjust saturation 0.5 @adjust brightness 0.08",
            "@adjust saturation 0.35 @adjust hue 30 @adjust contrast 1.1",
            "@adjust contrast 0.7 @adjust brightness 0.15 @adjust saturation 0.8",
            "@adjust hue 90 @adjust saturation 1.3",
            "@adjust hue -60 @adjust contrast 1.15",
            "@adjust hue 180"
    };

    /** One preview per rule in FILTERS, in the same order. */
    public static List<Bitmap> getListBitmapFilter(Bitmap thumb) {
        return previews(thumb, FILTERS);
    }

    /** One preview per rule, in the same order; the overlay lists use it too. */
    static List<Bitmap> previews(Bitmap thumb, String[] rules) {
        List<Bitmap> list = new ArrayList<>();
        for (String rule : rules) {
            list.add(CGENativeLibrary.filterImage_MultipleEffects(thumb, rule, 1f));
        }
        return list;
    }
}
