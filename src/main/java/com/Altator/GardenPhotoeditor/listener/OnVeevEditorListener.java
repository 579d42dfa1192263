package com.Altator.GardenPhotoeditor.listener;

import com.Altator.GardenPhotoeditor.draw.Drawing;

/** Told when views are added to, removed from or changed on the editor's picture. */
public interface OnVeevEditorListener {
    void onAddViewListener(Drawing viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    void onRemoveViewListener(Drawing viewType, int numberOfAddedViews);

    void onStartViewChangeListener(Drawing viewType);

    void onStopViewChangeListener(Drawing viewType);
}
