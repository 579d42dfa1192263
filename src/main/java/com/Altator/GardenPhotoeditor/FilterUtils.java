package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

/** Plain-Java picture helpers: a blurred copy and a filtered copy. Neither changes its input. */
public class FilterUtils {

    /**
     * A blurred copy of the same size: three box-blur passes of the given radius on a quarter-size
     * copy, scaled back up (so radius 5 blurs about 20 pixels of the original).
     */
    public static Bitmap getBlurImageFromBitmap(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int sw = Math.max(1, w / 4), sh = Math.max(1, h / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        int[] px = new int[sw * sh], tmp = new int[sw * sh];
        small.getPixels(px, 0, sw, 0, 0, sw, sh);
        if (small != bitmap) {
            small.recycle();
        }
        int r = Math.max(1, Math.round(radius));
        for (int pass = 0; pass < 3; pass++) {
            blurRows(px, tmp, sw, sh, r);
            blurRows(tmp, px, sh, sw, r);
        }
        Bitmap blurred = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        blurred.setPixels(px, 0, sw, 0, 0, sw, sh);
        if (sw == w && sh == h) {
            return blurred;
        }
        Bitmap out = Bitmap.createScaledBitmap(blurred, w, h, true);
        blurred.recycle();
        return out;
    }

    /** A copy with the filter rule applied at full strength. */
    public static Bitmap getBitmapWithFilter(Bitmap bitmap, String rule) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, rule, 1f);
    }

    /** Box-blurs each row of in (w x h, edges repeated) and writes it transposed (h x w) to out. */
    static void blurRows(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        int[] s = new int[4];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            java.util.Arrays.fill(s, 0);
            for (int i = -r; i <= r; i++) {
                add(s, in[row + Math.min(w - 1, Math.max(0, i))], 1);
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (s[3] / div) << 24 | (s[2] / div) << 16 | (s[1] / div) << 8 | s[0] / div;
                add(s, in[row + Math.min(w - 1, x + r + 1)], 1);
                add(s, in[row + Math.max(0, x - r)], -1);
            }
        }
    }

    private static void add(int[] s, int p, int sign) {
        for (int c = 0; c < 4; c++) {
            s[c] += sign * ((p >>> (8 * c)) & 255);
        }
    }
}
