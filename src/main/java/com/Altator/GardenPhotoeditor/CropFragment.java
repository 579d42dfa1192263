/*
 * Opens a full-screen dialog without a title that holds a CropView on the given bitmap. OK passes
 * the CropView's cropped region to the listener and closes the dialog, while cancel only closes
 * it. show() sets the listener and bitmap directly on the new fragment, so they live only in that
 * instance.
 */
package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/** Full-screen crop of a collage piece; done hands exactly the chosen region to the listener. */
public class CropFragment extends DialogFragment {

    public interface OnCropPhoto {
        void finishCrop(Bitmap bitmap);
    }

    private OnCropPhoto listener;
    private Bitmap bitmap;

    public static CropFragment show(AppCompatActivity activity, OnCropPhoto listener, Bitmap bitmap) {
        CropFragment fragment = new CropFragment();
        // Both fields are set before show(), so they are already present when onCreateView runs.
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        fragment.show(activity.getSupportFragmentManager(), "CropFragment");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or the full-screen theme is not
        // applied.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        CropView cropView = view.findViewById(R.id.cropView);
        cropView.setBitmap(bitmap);
        view.findViewById(R.id.buttonOk).setOnClickListener(v -> {
            // The listener is called without a null check, so show() needs a non-null listener.
            listener.finishCrop(cropView.getCroppedBitmap());
            dismiss();
        });
        view.findViewById(R.id.buttonCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
