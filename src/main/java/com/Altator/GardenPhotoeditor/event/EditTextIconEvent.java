package com.Altator.GardenPhotoeditor.event;

import android.view.MotionEvent;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

/** Edits a text sticker; pictures have no text, so there is nothing to do. */
public class EditTextIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
