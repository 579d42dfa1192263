package com.Altator.GardenPhotoeditor.draw;

/** The kinds of things that can be drawn on the editor's picture. */
public enum Drawing {
    BRUSH_DRAWING, TEXT, STICKER
}
