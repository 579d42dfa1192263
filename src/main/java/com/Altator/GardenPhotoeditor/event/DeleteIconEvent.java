/*
 * Removal happens on lifting the finger, not on touch down, because the inherited down and move
 * handlers do nothing.
 */
package com.Altator.GardenPhotoeditor.event;

import android.view.MotionEvent;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

/** Removes the handling sticker. */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
