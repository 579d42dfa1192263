package com.Altator.GardenPhotoeditor.interfaces;

/** A tap on the album at position. */
public interface OnAlbum {
    void onItemAlbumClick(int position);
}
