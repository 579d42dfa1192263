package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.Altator.GardenPhotoeditor.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's picture: the source image, the filter surface over it (the same picture with the current
 * rule) and stickers over both. Every new source is kept, so changes can be undone and redone.
 */
public class VeevView extends StickerView {

    /** Receives a rendered bitmap. */
    public interface OnSaveBitmap {
        void onBitmapReady(Bitmap bitmap);
    }

    private final List<Bitmap> history = new ArrayList<>();
    private int current = -1;
    private ImageView imageView;
    private ImageGLSurfaceView glSurfaceView;

    public VeevView(Context context) {
        this(context, null);
    }

    public VeevView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        glSurfaceView = new ImageGLSurfaceView(context);
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows bitmap as the new picture; pictures after the current one (redo) are dropped. */
    public void setImageSource(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        history.subList(current + 1, history.size()).clear();
        history.add(bitmap);
        show(++current);
    }

    public void undo() {
        if (current > 0) {
            show(--current);
        }
    }

    public void redo() {
        if (current < history.size() - 1) {
            show(++current);
        }
    }

    private void show(int index) {
        Bitmap bitmap = history.get(index);
        imageView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        requestLayout();
    }

    /** The picture without the filter being previewed. */
    public Bitmap getCurrentBitmap() {
        return current < 0 ? null : history.get(current);
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public void setFilterEffect(String rule) {
        glSurfaceView.setFilterWithConfig(rule);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /** Calls back at once with the picture carrying the current filter at its intensity. */
    public void saveGLSurfaceViewAsBitmap(OnSaveBitmap callback) {
        glSurfaceView.getResultBitmap(callback::onBitmapReady);
    }

    /** A side that is not fixed takes the size that keeps the picture's aspect. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap bitmap = getCurrentBitmap();
        if (bitmap != null) {
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
            int wMode = MeasureSpec.getMode(widthMeasureSpec), hMode = MeasureSpec.getMode(heightMeasureSpec);
            if (hMode != MeasureSpec.EXACTLY) {
                int fit = Math.round(w / ratio);
                h = hMode == MeasureSpec.AT_MOST ? Math.min(h, fit) : fit;
            }
            if (wMode != MeasureSpec.EXACTLY) {
                int fit = Math.round(h * ratio);
                w = wMode == MeasureSpec.AT_MOST ? Math.min(w, fit) : fit;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
