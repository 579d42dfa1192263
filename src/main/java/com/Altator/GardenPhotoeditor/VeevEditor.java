package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.Altator.GardenPhotoeditor.draw.DrawModel;
import com.Altator.GardenPhotoeditor.listener.OnVeevEditorListener;
import com.Altator.GardenPhotoeditor.sticker.Sticker;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;

/** Edits a VeevView: its filter, and the picture with its stickers baked in. */
public class VeevEditor {

    private final VeevView veevView;
    private final boolean pinchTextScalable;
    private OnVeevEditorListener listener;
    private int brushColor;
    private DrawModel brushMagic;

    private VeevEditor(Builder builder) {
        veevView = builder.veevView;
        pinchTextScalable = builder.pinchTextScalable;
    }

    public void setOnPhotoEditorListener(OnVeevEditorListener listener) {
        this.listener = listener;
    }

    public void setFilterEffect(String rule) {
        veevView.setFilterEffect(rule);
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setBrushMagic(DrawModel drawModel) {
        brushMagic = drawModel;
    }

    /** Calls back at once with the picture, at its own size, with the stickers drawn where they are seen. */
    public void saveStickerAsBitmap(VeevView.OnSaveBitmap callback) {
        Bitmap result = veevView.getCurrentBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The filter surface fills the VeevView, so its viewport is where the picture is seen.
        ImageGLSurfaceView.Viewport viewport = veevView.getGLSurfaceView().getRenderViewport();
        float scale = viewport.width > 0 ? (float) result.getWidth() / viewport.width : 1f;
        canvas.scale(scale, scale);
        canvas.translate(-viewport.x, -viewport.y);
        for (Sticker sticker : new ArrayList<>(veevView.getStickers())) {
            sticker.draw(canvas);
        }
        callback.onBitmapReady(result);
    }

    public static class Builder {
        private final VeevView veevView;
        private boolean pinchTextScalable = true;

        public Builder(Context context, VeevView veevView) {
            this.veevView = veevView;
        }

        public Builder setPinchTextScalable(boolean scalable) {
            pinchTextScalable = scalable;
            return this;
        }

        public VeevEditor build() {
            return new VeevEditor(this);
        }
    }
}
