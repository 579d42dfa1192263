/*
 * Lets the user trace a closed freehand outline over a bitmap and then pinch-zoom the result. Each
 * drag movement adds a touch point to the static points list, and onDraw rebuilds a dashed,
 * shadowed path from that list on every redraw, over a background image and the bitmap. When the
 * trace reaches its starting point, or the finger lifts after more than 12 points, the start point
 * is appended and drawing switches off. After that, move events feed a scale detector whose
 * listener rewrites the matrix applied to the canvas.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FreeCropView2 extends View implements View.OnTouchListener {

    Path path;
    int step = 2;
    boolean finished = false;
    boolean hasAnchor = false;
    boolean drawing = true;
    Point anchorPoint = null;
    Point lastPoint = null;
    Paint paint = new Paint();
    /**
     * Static, so every instance reads and writes one shared list; the constructor replaces it with
     * an empty one.
     */
    public static List<Point> points;
    private float scale = 1f;
    Matrix matrix = new Matrix();
    private android.view.ScaleGestureDetector scaleDetector;
    static Bitmap sourceBitmap;
    private Bitmap clippedBitmap1;
    int imageWidth;
    int imageHeight;
    int screenWidth;
    int screenHeight;
    int widthMargin;
    int heightMargin;
    ViewGroup.LayoutParams layoutParams;
    private Paint strokePaint;
    private Bitmap clippedBitmap;
    Context context;

    public FreeCropView2(Context context, Bitmap bm) {
        super(context);
        sourceBitmap = bm;

        imageWidth = bm.getWidth();
        imageHeight = sourceBitmap.getHeight();
        System.out.println("img_width" + imageWidth + "img_height" +imageHeight);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight =dm.heightPixels;
        // A margin is set only when the image fits on the screen in that direction, otherwise it
        // stays 0; e.g. image width 800 on a 1080-pixel screen gives widthMargin 280.
        if(imageWidth <=screenWidth){
            widthMargin = screenWidth - imageWidth;
        }
        if(imageHeight <=screenHeight){
            heightMargin = screenHeight-imageHeight;
        }
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 5));
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.WHITE);
        // Shadow layers on shapes are drawn only in software rendering, so this layer type lets
        // the shadow set below appear under the dashed path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, strokePaint);
        }
        // half-transparent black shadow
        strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);
        layoutParams = new ViewGroup.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        setOnTouchListener(this);
        points = new ArrayList<>();
        hasAnchor = false;
        scaleDetector = new android.view.ScaleGestureDetector(context, new ScaleListener());

    }

    /**
     * Coordinates are ints, so the strict bounds mean within 2 pixels on each axis. With anchor
     * (100,100), point (102,98) matches once there are at least 10 points, but (103,100) never
     * does.
     */
    private boolean isNearStart(Point anchor, Point point) {
        if (anchor.x - 3 < point.x && point.x < anchor.x + 3 && anchor.y - 3 < point.y && point.y < anchor.y + 3
                && points.size() >= 10)
            return true;
        else
            return false;
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void onDraw(Canvas canvas) {


            clippedBitmap1 = sourceBitmap;

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_transparent_dark);

        Log.d("matrix: "+matrix, "matrix: "+matrix);
        // The pinch scale is applied to the whole drawing; the traced points keep image coordinates.
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(sourceBitmap, 0, 0, strokePaint);

        // first point starts the path, then every second point is a quadratic control point
        path = new Path();
        // Non-null only until the first point has been handled, so that point starts the path.
        Integer k = 1;
        // Stepping by 2 means point 1 is never read. With 6 points this is moveTo p0,
        // quadTo(p2,p3), quadTo(p4,p5); with 5 points the last step is lineTo p4.
        for (int i = 0; i < points.size(); i += 2) {
            Point p = points.get(i);
            if (k != null) {
                path.moveTo(p.x, p.y);
                k = null;
            } else {
                if (i < points.size() - 1) {
                    Point next = points.get(i + 1);
                    path.quadTo(p.x, p.y, next.x, next.y);
                } else {
                    lastPoint = points.get(i);
                    path.lineTo(p.x, p.y);
                }
            }
        }

        canvas.drawPath(path, strokePaint);
            Log.d("path: "+path, "path: "+path);
    }


    /**
     * Clears only the points and the path; drawing, hasAnchor and anchorPoint keep their values.
     */
    public void resetPath() {
        if (path != null) {
            path.reset();
        }
        path = null;
        points.clear();
        this.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Raw view coordinates truncated to int; they are not mapped through the zoom matrix.
        Point p = new Point();
        p.x = (int) event.getX();
        p.y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (drawing) {

               if (hasAnchor) {
                    // Appending the anchor makes the path end where it began, and clearing drawing
                    // routes later moves to the pinch detector.
                    if (isNearStart(anchorPoint, p)) {
                        points.add(anchorPoint);
                        drawing = false;
                        canClose();
                    } else {
                        // Only the upper bounds are checked, so points past the image width or
                        // height are dropped.
                        if (p.x <= imageWidth && p.y <= imageHeight) {
                            points.add(p);
                        }
                    }
                } else {
                    if (p.x <= imageWidth && p.y <= imageHeight) {
                        points.add(p);
                    }
                }

                // The first move event becomes the anchor even if its point was dropped by the
                // bounds check.
                if (!hasAnchor) {
                    anchorPoint = p;
                    hasAnchor = true;
                }
            }
            else{
                scaleDetector.onTouchEvent(event);
            }
        }

        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastPoint = p;
            // Lifting the finger closes the outline automatically once more than 12 points exist;
            // the size check comes first, so anchorPoint is only read once points exist.
            if (drawing && points.size() > 12 && !isNearStart(anchorPoint, lastPoint)) {
                drawing = false;
                points.add(anchorPoint);
                canClose();
            }
        }
        return true;
    }

    public static boolean canClose() {
        return true;
    }


    private class ScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(android.view.ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // Clamps zoom to 0.05–5.0; e.g. 4.0 × 1.5 = 6.0 becomes 5.0.
            scale = Math.max(0.05f, Math.min(scale, 5.0f));
            // setScale replaces the whole matrix, scaling about the origin rather than the pinch
            // focus.
            matrix.setScale(scale, scale);
            invalidate();
            return true;
        }
    }
}
