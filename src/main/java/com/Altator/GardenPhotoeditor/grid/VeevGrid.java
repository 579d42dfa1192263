package com.Altator.GardenPhotoeditor.grid;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One piece of a collage: a picture and the area (view pixels, padding applied) it fills. The picture
 * is scaled to cover the area and centred (getMatrix).
 */
public class VeevGrid {
    private Drawable drawable;
    private final RectF area = new RectF();

    public VeevGrid(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** The piece's rectangle in view pixels. */
    public RectF getArea() {
        return area;
    }

    public void setArea(RectF rect) {
        area.set(rect);
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    /** Maps the picture (0..intrinsic size) so it covers the area, centred. */
    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        float w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        float scale = Math.max(area.width() / w, area.height() / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate(area.centerX() - w * scale / 2f, area.centerY() - h * scale / 2f);
        return matrix;
    }
}
