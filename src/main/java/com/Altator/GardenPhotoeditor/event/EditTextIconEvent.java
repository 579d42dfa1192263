package com.Altator.GardenPhotoeditor.event;

/** Edits a text sticker; pictures have no text, so there is nothing to do. */
public class EditTextIconEvent implements StickerIconEvent {
}
