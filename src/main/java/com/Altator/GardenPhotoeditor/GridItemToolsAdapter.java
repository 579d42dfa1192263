/*
 * Builds the tool row for one collage piece on the shared word-list adapter, sending taps to its
 * own listener.
 */
package com.Altator.GardenPhotoeditor;

import com.Altator.GardenPhotoeditor.module.Module;

/** The selected piece's tool row: Replace, H flip, V flip, Rotate, Crop, Filter, Close. */
public class GridItemToolsAdapter extends GridToolsAdapter {

    public interface OnPieceFuncItemSelected {
        void onPieceFuncSelected(Module module);
    }

    private final OnPieceFuncItemSelected pieceListener;

    public GridItemToolsAdapter(OnPieceFuncItemSelected listener) {
        // The parent's no-argument constructor leaves its listener unset, so onItemClicked is
        // overridden below to report through this one instead.
        pieceListener = listener;
        add("Replace", Module.REPLACE);
        add("H flip", Module.H_FLIP);
        add("V flip", Module.V_FLIP);
        add("Rotate", Module.ROTATE);
        add("Crop", Module.CROP);
        add("Filter", Module.FILTER);
        add("Close", Module.CLOSE);
    }

    @Override
    void onItemClicked(Module module) {
        pieceListener.onPieceFuncSelected(module);
    }
}
