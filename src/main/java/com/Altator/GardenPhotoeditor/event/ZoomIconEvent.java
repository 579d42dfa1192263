package com.Altator.GardenPhotoeditor.event;

import android.view.MotionEvent;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

/** Dragging the icon scales and turns the handling sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }
}
