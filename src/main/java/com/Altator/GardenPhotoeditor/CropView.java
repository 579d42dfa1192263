package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view with a crop rectangle over it (picture coordinates). A drag
 * that starts near an edge or corner moves that edge or corner, one that starts inside moves the
 * whole rectangle. Serves CropActivity2 and CropFragment.
 */
public class CropView extends View {
    public static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;
    /** Smallest side of the crop rectangle in picture pixels (the picture's side when that is less). */
    public static final float MIN_SIZE = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix(), inverse = new Matrix();
    private Bitmap bitmap;
    private RectF crop = new RectF();
    private int edges = -1;
    private float lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture with the crop rectangle over all of it. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        fit();
        invalidate();
    }

    /** The crop rectangle in picture pixels. */
    public Rect getCropRect() {
        Rect r = new Rect();
        crop.round(r);
        return r;
    }

    /** Exactly the pixels inside the crop rectangle. */
    public Bitmap getCroppedBitmap() {
        Rect r = getCropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private void fit() {
        if (bitmap == null) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(getPaddingLeft(),
                getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        RectF v = new RectF(crop);
        matrix.mapRect(v);
        canvas.save();
        canvas.clipRect(v, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        float d = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        canvas.drawRect(v, paint);
        paint.setStyle(Paint.Style.FILL);
        for (float x : new float[]{v.left, v.right}) {
            for (float y : new float[]{v.top, v.bottom}) {
                canvas.drawCircle(x, y, 6 * d, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                edges = hitEdges(crop, p[0], p[1], inverse.mapRadius(24 * getResources().getDisplayMetrics().density));
                break;
            case MotionEvent.ACTION_MOVE:
                if (edges >= 0) {
                    crop = moveRect(crop, p[0] - lastX, p[1] - lastY, edges, bitmap.getWidth(), bitmap.getHeight(), MIN_SIZE);
                    invalidate();
                }
                break;
            default:
                edges = -1;
        }
        lastX = p[0];
        lastY = p[1];
        return true;
    }

    /**
     * What a drag starting at (x, y) takes hold of: -1 nothing (farther than slop outside r), 0 the
     * whole rectangle, else the LEFT/TOP/RIGHT/BOTTOM edges near the point.
     */
    static int hitEdges(RectF r, float x, float y, float slop) {
        if (x < r.left - slop || x > r.right + slop || y < r.top - slop || y > r.bottom + slop) {
            return -1;
        }
        float sx = Math.min(slop, r.width() / 4), sy = Math.min(slop, r.height() / 4);
        int e = x < r.left + sx ? LEFT : x > r.right - sx ? RIGHT : 0;
        return e | (y < r.top + sy ? TOP : y > r.bottom - sy ? BOTTOM : 0);
    }

    /**
     * r after a drag by (dx, dy): edges 0 moves it whole, else the flagged edges move. The result
     * stays inside 0..w x 0..h and at least min (at most the picture's side) wide and high.
     */
    static RectF moveRect(RectF r, float dx, float dy, int edges, float w, float h, float min) {
        RectF n = new RectF(r);
        if (edges == 0) {
            n.offset(clamp(dx, -r.left, w - r.right), clamp(dy, -r.top, h - r.bottom));
            return n;
        }
        min = Math.min(min, Math.min(w, h));
        if ((edges & LEFT) != 0) {
            n.left = clamp(r.left + dx, 0, r.right - min);
        }
        if ((edges & RIGHT) != 0) {
            n.right = clamp(r.right + dx, r.left + min, w);
        }
        if ((edges & TOP) != 0) {
            n.top = clamp(r.top + dy, 0, r.bottom - min);
        }
        if ((edges & BOTTOM) != 0) {
            n.bottom = clamp(r.bottom + dy, r.top + min, h);
        }
        return n;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
