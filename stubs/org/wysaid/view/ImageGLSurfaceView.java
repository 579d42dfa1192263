/* Stand-in for the filter engine's GL image view, which no registry serves here: an ordinary View that
   draws its bitmap fitted and centred, with the current rule applied through the plain-Java engine. */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGENativeLibrary;

public class ImageGLSurfaceView extends View {

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    /** The rectangle, in view pixels, the picture is drawn in. */
    public static class Viewport {
        public int x, y, width, height;
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final RectF dst = new RectF();
    private Bitmap bitmap;
    /** The full-strength effect, cached until the bitmap or rule changes. */
    private Bitmap effect;
    private String rule = "";
    private float intensity = 1f;

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        effect = null;
        invalidate();
    }

    public void setFilterWithConfig(String rule) {
        this.rule = rule == null ? "" : rule;
        effect = null;
        invalidate();
    }

    /** 0 shows the original, 1 (the default) the full effect. */
    public void setFilterIntensity(float intensity) {
        this.intensity = Math.max(0f, Math.min(1f, intensity));
        invalidate();
    }

    /** Calls back at once with a new full-size bitmap carrying the rule at the current intensity (null without a bitmap). */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap == null ? null : CGENativeLibrary.filterImage_MultipleEffects(bitmap, rule, intensity));
    }

    /** The bitmap fitted into the view, aspect kept and centred; its own size while the view has none. */
    public Viewport getRenderViewport() {
        Viewport v = new Viewport();
        int vw = getWidth(), vh = getHeight();
        if (bitmap == null) {
            v.width = vw;
            v.height = vh;
        } else if (vw == 0 || vh == 0) {
            v.width = bitmap.getWidth();
            v.height = bitmap.getHeight();
        } else {
            float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
            v.width = Math.round(bitmap.getWidth() * scale);
            v.height = Math.round(bitmap.getHeight() * scale);
            v.x = (vw - v.width) / 2;
            v.y = (vh - v.height) / 2;
        }
        return v;
    }

    /** Draws the original, then the full effect over it with alpha = intensity (the same linear mix). */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Placed as an ImageView's FIT_CENTER places it, so it covers the picture beneath exactly.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        paint.setAlpha(255);
        canvas.drawBitmap(bitmap, null, dst, paint);
        if (rule.trim().isEmpty() || intensity <= 0f) {
            return;
        }
        if (effect == null) {
            effect = CGENativeLibrary.filterImage_MultipleEffects(bitmap, rule, 1f);
        }
        paint.setAlpha(Math.round(intensity * 255));
        canvas.drawBitmap(effect, null, dst, paint);
    }
}
