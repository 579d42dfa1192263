/*
 * Passes a changed brush colour to its listener as a code string.
 */
package com.Altator.GardenPhotoeditor.listener;

public interface BrushColorListener {
    void onColorChanged(String colorCode);
}
