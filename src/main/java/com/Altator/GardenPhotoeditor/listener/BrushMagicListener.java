/*
 * Passes a changed magic-brush setting to its listener as a DrawModel.
 */
package com.Altator.GardenPhotoeditor.listener;

import com.Altator.GardenPhotoeditor.draw.DrawModel;

public interface BrushMagicListener {
    void onMagicChanged(DrawModel drawModel);
}
