/*
 * A corner handle for a sticker. It holds a drawable, a corner constant, a tag and the event to
 * run, plus a centre point that the caller sets. draw paints the drawable in a square around that
 * centre, and contains tests a touch against a circle around the same point, so setCenter must be
 * called before either gives a useful result.
 */
package com.Altator.GardenPhotoeditor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.Altator.GardenPhotoeditor.event.StickerIconEvent;

/**
 * A round handle drawn at one corner of the handling sticker (0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom); touching it runs its event.
 */
public class VeevStickerIcons {

    public static final int LEFT_TOP = 0, RIGHT_TOP = 1, LEFT_BOTTOM = 2, RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int position;
    private final String tag;
    private StickerIconEvent iconEvent;
    private float x, y;
    /**
     * Half the side of the drawn square, in pixels, so the default of 30 gives a 60-pixel icon.
     */
    private float radius = 30f;

    public VeevStickerIcons(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** Places the icon's centre at (x, y) in view coordinates. */
    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        float dx = px - x, dy = py - y;
        // Compares squared distances so no square root is needed. The factor 1.5 widens the touch
        // circle to radius × √1.5, about 36.7 pixels for the default 30, a little larger than the
        // drawn icon.
        return dx * dx + dy * dy <= radius * radius * 1.5f;
    }
}
