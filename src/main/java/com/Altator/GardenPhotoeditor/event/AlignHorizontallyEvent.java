/*
 * Acts only when the finger lifts off the icon, because the inherited down and move handlers do
 * nothing.
 */
package com.Altator.GardenPhotoeditor.event;

import android.view.MotionEvent;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

/** Centres the handling sticker across the view. */
public class AlignHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.alignHorizontally();
    }
}
