package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Background: the photo centred on its blurred copy at a chosen ratio. Save hands the result to
 * the listener; close leaves nothing. MirrorFragment reuses the screen with its own choices.
 */
public class FrameFragment extends DialogFragment {

    public interface RatioSaveListener {
        void ratioSavedBitmap(Bitmap bitmap);
    }

    /** The offered ratios (width, height), one per button of BUTTONS. */
    static final int[][] RATIOS = {{1, 1}, {4, 5}, {3, 4}, {9, 16}, {16, 9}};
    private static final int[] BUTTONS = {R.id.button11, R.id.button45, R.id.button34, R.id.button916, R.id.button169};
    RatioSaveListener listener;
    Bitmap photo, blurred;
    private Bitmap result;

    public static FrameFragment show(AppCompatActivity activity, RatioSaveListener listener, Bitmap photo, Bitmap blurred) {
        return open(new FrameFragment(), activity, listener, photo, blurred);
    }

    static <T extends FrameFragment> T open(T fragment, AppCompatActivity activity, RatioSaveListener listener, Bitmap photo, Bitmap blurred) {
        fragment.listener = listener;
        fragment.photo = photo;
        fragment.blurred = blurred;
        fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        ImageView preview = view.findViewById(R.id.imageItem);
        int[] buttons = buttons();
        for (int i = 0; i < buttons.length; i++) {
            int choice = i;
            view.findViewById(buttons[i]).setOnClickListener(v -> preview.setImageBitmap(result = render(choice)));
        }
        view.findViewById(R.id.buttonOk).setOnClickListener(v -> {
            listener.ratioSavedBitmap(result);
            dismiss();
        });
        view.findViewById(R.id.buttonCancel).setOnClickListener(v -> dismiss());
        preview.setImageBitmap(result = render(0));
        return view;
    }

    int layout() {
        return R.layout.fragment_frame;
    }

    /** The choice buttons, in the order render numbers them. */
    int[] buttons() {
        return BUTTONS;
    }

    Bitmap render(int choice) {
        return frame(photo, blurred, RATIOS[choice][0], RATIOS[choice][1]);
    }

    /**
     * The photo unscaled and centred on a canvas of ratio rw:rh just large enough to hold it, over
     * the blurred copy scaled to cover the canvas.
     */
    static Bitmap frame(Bitmap photo, Bitmap blurred, int rw, int rh) {
        int pw = photo.getWidth(), ph = photo.getHeight(), w = pw, h = ph;
        if ((long) pw * rh >= (long) ph * rw) {
            h = Math.round((float) pw * rh / rw);
        } else {
            w = Math.round((float) ph * rw / rh);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float s = Math.max((float) w / blurred.getWidth(), (float) h / blurred.getHeight());
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((w - blurred.getWidth() * s) / 2, (h - blurred.getHeight() * s) / 2);
        canvas.drawBitmap(blurred, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(photo, (w - pw) / 2, (h - ph) / 2, null);
        return out;
    }
}
