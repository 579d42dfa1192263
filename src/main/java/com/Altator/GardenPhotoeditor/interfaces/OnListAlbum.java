package com.Altator.GardenPhotoeditor.interfaces;

import com.Altator.GardenPhotoeditor.model.ImageModel;

/** A tap on a photo of the open album. */
public interface OnListAlbum {
    void onItemListAlbumClick(ImageModel item);
}
