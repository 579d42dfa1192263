/*
 * Flipping runs once per tap, when the finger lifts; touching down or dragging over the icon
 * changes nothing.
 */
package com.Altator.GardenPhotoeditor.event;

import android.view.MotionEvent;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

/** Mirrors the handling sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
