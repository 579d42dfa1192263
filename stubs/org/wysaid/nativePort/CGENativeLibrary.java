/* Stand-in for the filter engine (native code in its real form), which no registry serves here: a small
   plain-Java version running the "@adjust" and "@blend" rules this app's filter and overlay lists use. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Supplies the blend images named in "@blend" rules; loadImageOK hands each one back when done. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static final String[] BLEND_MODES = {"overlay", "hardmix", "dodge", "burn", "color", "hue"};
    private static volatile LoadImageCallback loadImageCallback;
    private static volatile Object loadImageArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageArg = arg;
        loadImageCallback = callback;
    }

    /**
     * Returns a new ARGB_8888 bitmap of src's size with the rule applied, mixed with the original by
     * intensity (0 = original, 1 = full effect). src is left as it is. Effects start with '@':
     * "adjust saturation|brightness|contrast|hue v" and "blend overlay|hardmix|dodge|burn|color|hue
     * asset percent"; anything else is ignored.
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap src, String rule, float intensity) {
        int w = src.getWidth(), h = src.getHeight();
        int[] orig = new int[w * h];
        src.getPixels(orig, 0, w, 0, 0, w, h);
        int[] px = orig.clone();
        if (rule != null && !rule.trim().isEmpty()) {
            for (String effect : rule.split("@")) {
                String[] a = effect.trim().split("\\s+");
                try {
                    if (a.length >= 3 && a[0].equals("adjust")) {
                        adjust(px, a[1], Float.parseFloat(a[2]));
                    } else if (a.length >= 4 && a[0].equals("blend")) {
                        blend(px, w, h, a[1], a[2], Float.parseFloat(a[3]) / 100f);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            float t = Math.max(0f, Math.min(1f, intensity));
            if (t < 1f) {
                for (int i = 0; i < px.length; i++) {
                    px[i] = mix(orig[i], px[i], t);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Applies one colour adjustment as a 3x4 matrix on 0..255 channels (alpha kept). */
    static void adjust(int[] px, String what, float v) {
        float[] m;
        switch (what) {
            case "saturation": {
                float s = 1 - v;
                m = new float[]{.299f * s + v, .587f * s, .114f * s, 0,
                        .299f * s, .587f * s + v, .114f * s, 0,
                        .299f * s, .587f * s, .114f * s + v, 0};
                break;
            }
            case "brightness":
                m = new float[]{1, 0, 0, v * 255, 0, 1, 0, v * 255, 0, 0, 1, v * 255};
                break;
            case "contrast": {
                float o = 127.5f * (1 - v);
                m = new float[]{v, 0, 0, o, 0, v, 0, o, 0, 0, v, o};
                break;
            }
            case "hue": {
                // Rotation about the grey axis, keeping luminance (the usual hue-rotate matrix).
                double r = Math.toRadians(v);
                float c = (float) Math.cos(r), s = (float) Math.sin(r);
                m = new float[]{.213f + c * .787f - s * .213f, .715f - c * .715f - s * .715f, .072f - c * .072f + s * .928f, 0,
                        .213f - c * .213f + s * .143f, .715f + c * .285f + s * .140f, .072f - c * .072f - s * .283f, 0,
                        .213f - c * .213f - s * .787f, .715f - c * .715f + s * .715f, .072f + c * .928f + s * .072f, 0};
                break;
            }
            default:
                return;
        }
        for (int i = 0; i < px.length; i++) {
            int p = px[i], r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            px[i] = (p & 0xFF000000)
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3]) << 16
                    | clamp(m[4] * r + m[5] * g + m[6] * b + m[7]) << 8
                    | clamp(m[8] * r + m[9] * g + m[10] * b + m[11]);
        }
    }

    /** Blends the named image, scaled to w x h, over px by mode, mixed by amount (0..1) and its alpha. */
    private static void blend(int[] px, int w, int h, String modeName, String asset, float amount) {
        int mode = java.util.Arrays.asList(BLEND_MODES).indexOf(modeName);
        LoadImageCallback cb = loadImageCallback;
        Object arg = loadImageArg;
        if (mode < 0 || cb == null) {
            return;
        }
        Bitmap img = cb.loadImage(asset, arg);
        if (img == null) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(img, w, h, true);
        int[] top = new int[w * h];
        scaled.getPixels(top, 0, w, 0, 0, w, h);
        if (scaled != img) {
            scaled.recycle();
        }
        cb.loadImageOK(img, arg);
        blendPixels(px, top, mode, amount);
    }

    /** Mode indices as in BLEND_MODES; px is the base and receives the result. */
    static void blendPixels(int[] px, int[] top, int mode, float amount) {
        float[] a = new float[3], b = new float[3], r = new float[3];
        for (int i = 0; i < px.length; i++) {
            float f = amount * (top[i] >>> 24) / 255f;
            if (f <= 0) {
                continue;
            }
            unpack(px[i], a);
            unpack(top[i], b);
            if (mode < 4) {
                for (int c = 0; c < 3; c++) {
                    r[c] = channel(mode, a[c], b[c]);
                }
            } else {
                // color: hue and saturation of the top, luminosity of the base;
                // hue: hue of the top, saturation and luminosity of the base.
                System.arraycopy(b, 0, r, 0, 3);
                if (mode == 5) {
                    setSat(r, max(a) - min(a));
                }
                setLum(r, lum(a));
            }
            int q = px[i] & 0xFF000000;
            for (int c = 0; c < 3; c++) {
                q |= clamp((a[c] + (r[c] - a[c]) * f) * 255) << (16 - 8 * c);
            }
            px[i] = q;
        }
    }

    /** The separable modes on 0..1 values: a is the base, b the blend image. */
    static float channel(int mode, float a, float b) {
        switch (mode) {
            case 0:
                return a < .5f ? 2 * a * b : 1 - 2 * (1 - a) * (1 - b);
            case 1:
                return a + b >= 1 ? 1 : 0;
            case 2:
                return a <= 0 ? 0 : b >= 1 ? 1 : Math.min(1, a / (1 - b));
            default:
                return a >= 1 ? 1 : b <= 0 ? 0 : 1 - Math.min(1, (1 - a) / b);
        }
    }

    private static float lum(float[] c) {
        return .3f * c[0] + .59f * c[1] + .11f * c[2];
    }

    private static float max(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2]));
    }

    private static float min(float[] c) {
        return Math.min(c[0], Math.min(c[1], c[2]));
    }

    /** Moves c to luminosity l, then pulls it back into 0..1 keeping that luminosity. */
    private static void setLum(float[] c, float l) {
        float d = l - lum(c);
        for (int i = 0; i < 3; i++) {
            c[i] += d;
        }
        float n = min(c), x = max(c);
        for (int i = 0; i < 3; i++) {
            if (n < 0) {
                c[i] = l + (c[i] - l) * l / (l - n);
            }
            if (x > 1) {
                c[i] = l + (c[i] - l) * (1 - l) / (x - l);
            }
        }
    }

    /** Rescales c so that max - min equals s, with min at 0. */
    private static void setSat(float[] c, float s) {
        float n = min(c), x = max(c);
        for (int i = 0; i < 3; i++) {
            c[i] = x > n ? (c[i] - n) * s / (x - n) : 0;
        }
    }

    private static void unpack(int p, float[] c) {
        c[0] = ((p >> 16) & 255) / 255f;
        c[1] = ((p >> 8) & 255) / 255f;
        c[2] = (p & 255) / 255f;
    }

    private static int mix(int p, int q, float t) {
        int out = 0;
        for (int s = 0; s < 32; s += 8) {
            int x = (p >>> s) & 255;
            out |= Math.round(x + (((q >>> s) & 255) - x) * t) << s;
        }
        return out;
    }

    private static int clamp(float v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + .5f);
    }
}
