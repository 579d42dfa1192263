package com.Altator.GardenPhotoeditor.listener;

/** Told which blend rule was picked in an overlay list. */
public interface OverlayListener {
    void onFilterSelected(String rule);
}
