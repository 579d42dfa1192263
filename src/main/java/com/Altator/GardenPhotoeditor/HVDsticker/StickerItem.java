package com.Altator.GardenPhotoeditor.HVDsticker;

/** One sticker of a category grid: its place in the grid, a title, its drawable and its thumbnail drawable. */
public class StickerItem {
    private final int index;
    private final String title;
    private final int resid;
    private final int thumb;

    public StickerItem(int index, String title, int resid, int thumb) {
        this.index = index;
        this.title = title;
        this.resid = resid;
        this.thumb = thumb;
    }

    public int getIndex() {
        return index;
    }

    public int getResid() {
        return resid;
    }

    public int getThumb() {
        return thumb;
    }
}
