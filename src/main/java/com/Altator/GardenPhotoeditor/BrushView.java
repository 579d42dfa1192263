package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view. Finger strokes either make its pixels transparent (erase) or
 * paint a second picture of the same size into it, each pixel in its own place (splash, blur).
 */
public class BrushView extends View {
    /** Stroke width in picture pixels. */
    public static final float BRUSH_SIZE = 40;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix(), inverse = new Matrix();
    private Bitmap result;
    private Canvas canvas;
    private float lastX, lastY;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(BRUSH_SIZE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Shows a copy of base; strokes paint reveal into it, or erase it when reveal is null. */
    public void setImages(Bitmap base, Bitmap reveal) {
        result = base.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(result);
        if (reveal == null) {
            brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            brush.setShader(new BitmapShader(reveal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        fit();
        invalidate();
    }

    /** The picture with every stroke so far. */
    public Bitmap getResult() {
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private void fit() {
        if (result != null) {
            matrix.setRectToRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        if (result != null) {
            c.drawBitmap(result, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            canvas.drawPoint(p[0], p[1], brush);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            canvas.drawLine(lastX, lastY, p[0], p[1], brush);
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }
}
