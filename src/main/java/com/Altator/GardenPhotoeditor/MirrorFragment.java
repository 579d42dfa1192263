package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/** Mirror: the photo mirrored by a chosen mode; save hands it to the listener, close leaves nothing. */
public class MirrorFragment extends FrameFragment {
    /** Modes: left half onto the right, right onto left, top onto bottom, bottom onto top. */
    public static final int LEFT_TO_RIGHT = 0, RIGHT_TO_LEFT = 1, TOP_TO_BOTTOM = 2, BOTTOM_TO_TOP = 3;
    private static final int[] BUTTONS = {R.id.button_m1, R.id.button_m2, R.id.button_m3, R.id.button_m4};

    public static MirrorFragment show(AppCompatActivity activity, RatioSaveListener listener, Bitmap photo, Bitmap blurred) {
        return open(new MirrorFragment(), activity, listener, photo, blurred);
    }

    @Override
    int layout() {
        return R.layout.fragment_mirror;
    }

    @Override
    int[] buttons() {
        return BUTTONS;
    }

    @Override
    Bitmap render(int choice) {
        return mirror(photo, choice);
    }

    /** A copy of src whose one half (by mode) is replaced by the other half mirrored. */
    static Bitmap mirror(Bitmap src, int mode) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int mx = w - 1 - x, my = h - 1 - y;
                if (mode == LEFT_TO_RIGHT ? x > mx : mode == RIGHT_TO_LEFT ? x < mx : mode == TOP_TO_BOTTOM ? y > my : y < my) {
                    px[y * w + x] = mode < TOP_TO_BOTTOM ? px[y * w + mx] : px[my * w + x];
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
