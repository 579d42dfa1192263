package com.Altator.GardenPhotoeditor.listener;

/** Told which filter rule was picked in a filter list. */
public interface FilterListener {
    void onFilterSelected(String rule);
}
