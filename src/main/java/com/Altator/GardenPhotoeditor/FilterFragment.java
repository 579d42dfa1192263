/*
 * Shows a picture full-screen above a horizontal row of filter thumbnails and lets the user try
 * filters before keeping one. show fills the fields and onCreateView wires the preview, the row
 * and the two buttons. Each tap on the row comes back through onFilterSelected, which replaces the
 * preview. Save passes the last filtered copy to the listener, or the untouched picture if nothing
 * was tapped; close passes nothing.
 */
package com.Altator.GardenPhotoeditor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.assets.FilterFileAsset;
import com.Altator.GardenPhotoeditor.listener.FilterListener;

import java.util.Arrays;
import java.util.List;

/**
 * Full-screen filter picker for one collage piece: the picture over a row of filter thumbnails. A tap
 * previews that filter on the picture; save hands the filtered picture to the listener, close keeps
 * the piece as it was.
 */
public class FilterFragment extends DialogFragment implements FilterListener {

    public interface OnFilterSavePhoto {
        void onSaveFilter(Bitmap bitmap);
    }

    private OnFilterSavePhoto listener;
    private Bitmap bitmap;
    /**
     * Last filtered copy, null until a filter is tapped; save uses the null to tell that no filter
     * was chosen.
     */
    private Bitmap filtered;
    private List<Bitmap> thumbnails;
    private ImageView preview;

    public static FilterFragment show(AppCompatActivity activity, OnFilterSavePhoto listener, Bitmap bitmap, List<Bitmap> thumbnails) {
        FilterFragment fragment = new FilterFragment();
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        fragment.thumbnails = thumbnails;
        fragment.show(activity.getSupportFragmentManager(), "FilterFragment");
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        preview = view.findViewById(R.id.select_image_filter);
        preview.setImageBitmap(bitmap);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter calls this fragment back as its FilterListener, so taps land in
        // onFilterSelected.
        recyclerView.setAdapter(new FilterAdapter(thumbnails, this, getContext(), Arrays.asList(FilterFileAsset.FILTERS)));
        view.findViewById(R.id.imageViewCloseFilter).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.imageViewSaveFilter).setOnClickListener(v -> {
            listener.onSaveFilter(filtered != null ? filtered : bitmap);
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog and its window exist; MATCH_PARENT on both
        // sides makes the dialog fill the screen instead of wrapping its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFilterSelected(String rule) {
        // Always filters the original picture, so filters do not stack: picking A and then B shows
        // only B.
        filtered = FilterUtils.getBitmapWithFilter(bitmap, rule);
        preview.setImageBitmap(filtered);
    }
}
