package com.Altator.GardenPhotoeditor.grid;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: its areas as fractional rectangles of the collage (0..1 on both axes), plus the
 * padding (gap between areas, in pixels) and the corner radius (radian) the pieces are drawn with.
 */
public class VeevLayout {
    private final List<RectF> areas = new ArrayList<>();
    private float padding;
    private float radian;

    public VeevLayout(List<RectF> areas) {
        for (RectF area : areas) {
            this.areas.add(new RectF(area));
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    /** The fractional rectangle of area i. */
    public RectF getArea(int i) {
        return areas.get(i);
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public float getRadian() {
        return radian;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    /**
     * The layout as text, read back by VeevLayoutParser.parse: "padding radian" followed by one
     * "|left,top,right,bottom" per area, e.g. "6.0 15.0|0.0,0.0,0.5,1.0|0.5,0.0,1.0,1.0".
     */
    public String generateInfo() {
        StringBuilder sb = new StringBuilder().append(padding).append(' ').append(radian);
        for (RectF a : areas) {
            sb.append('|').append(a.left).append(',').append(a.top).append(',').append(a.right).append(',').append(a.bottom);
        }
        return sb.toString();
    }
}
