package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;

import com.Altator.GardenPhotoeditor.listener.OverlayListener;

import java.util.List;

/** A row of blend-effect thumbnails; a tap marks the item and hands its rule to the listener. */
public class OverlayAdapter extends FilterAdapter {

    public OverlayAdapter(List<Bitmap> bitmaps, OverlayListener listener, Context context, List<String> rules) {
        super(bitmaps, listener::onFilterSelected, context, rules, "Effect");
    }
}
