package com.Altator.GardenPhotoeditor.event;

import android.view.MotionEvent;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

/** What a sticker icon does while it is touched. */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
