package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.Altator.GardenPhotoeditor.grid.VeevGrid;
import com.Altator.GardenPhotoeditor.grid.VeevLayout;
import com.Altator.GardenPhotoeditor.sticker.Sticker;
import com.Altator.GardenPhotoeditor.sticker.StickerView;
import com.steelkiwi.cropiwa.AspectRatio;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: one piece (VeevGrid) per area of its VeevLayout, drawn with the collage padding as gap
 * and the radian as corner radius over the view's background, stickers over them. A tap on a piece
 * selects it; a tap on the selected piece or outside every piece unselects it.
 */
public class VeevGridView extends StickerView {

    public interface OnQueShotSelectedListener {
        void onQueShotSelected(VeevGrid grid, int position);
    }

    public interface OnQueShotUnSelectedListener {
        void onQueShotUnSelected();
    }

    private final List<VeevGrid> grids = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VeevLayout queShotLayout;
    private VeevGrid handlingGrid, prevHandlingGrid;
    private AspectRatio aspectRatio;
    private OnQueShotSelectedListener selectedListener;
    private OnQueShotUnSelectedListener unSelectedListener;
    private float padding, radian, downX, downY;
    private boolean touchEnable = true, needDrawLine, needDrawOuterLine;
    /** 0 colour, 1 gradient or resource, 2 blurred photo (set by the collage screen). */
    private int backgroundResourceMode;
    private int lineColor = Color.WHITE, selectedLineColor = Color.WHITE, handleBarColor = Color.WHITE, animateDuration;

    public VeevGridView(Context context) {
        this(context, null);
    }

    public VeevGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
    }

    /** Sets the layout (with this view's padding and radian); the pieces keep their pictures. */
    public void setQueShotLayout(VeevLayout layout) {
        queShotLayout = layout;
        layout.setPadding(padding);
        layout.setRadian(radian);
        while (grids.size() > layout.getAreaCount()) {
            grids.remove(grids.size() - 1);
        }
        placePieces();
        invalidate();
    }

    public void updateLayout(VeevLayout layout) {
        setQueShotLayout(layout);
    }

    public VeevLayout getQueShotLayout() {
        return queShotLayout;
    }

    /** Adds a piece with this picture in the next free area (nothing when every area is filled). */
    public void addVeevshotCollage(Bitmap bitmap) {
        if (queShotLayout == null || grids.size() >= queShotLayout.getAreaCount()) {
            return;
        }
        grids.add(new VeevGrid(new BitmapDrawable(getResources(), bitmap)));
        placePieces();
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addVeevshotCollage(bitmap);
        }
    }

    /** The pieces, in area order. */
    public List<VeevGrid> getQueShotGrids() {
        return grids;
    }

    /** The selected piece, or null. */
    public VeevGrid getHandlingQueShotGrid() {
        return handlingGrid;
    }

    public void setHandlingQueShotGrid(VeevGrid grid) {
        handlingGrid = grid;
    }

    public void setPrevHandlingQueShotGrid(VeevGrid grid) {
        prevHandlingGrid = grid;
    }

    public void setCollagePadding(float padding) {
        this.padding = padding;
        if (queShotLayout != null) {
            queShotLayout.setPadding(padding);
        }
        placePieces();
        invalidate();
    }

    public float getCollagePadding() {
        return padding;
    }

    public void setCollageRadian(float radian) {
        this.radian = radian;
        if (queShotLayout != null) {
            queShotLayout.setRadian(radian);
        }
        invalidate();
    }

    public float getCollageRadian() {
        return radian;
    }

    /** Kept for the collage screen, which sizes this view to the ratio itself. */
    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /** Whether a tap selects pieces. */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    /** Whether each piece gets an outline in the line colour. */
    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    /** Whether the whole collage gets an outline in the line colour. */
    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int size) {
        linePaint.setStrokeWidth(size);
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /** Colour of the selected piece's outline. */
    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    /** Kept only: pieces have no handle bars here. */
    public void setHandleBarColor(int color) {
        handleBarColor = color;
    }

    /** Kept only: layout changes are not animated here. */
    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setOnQueShotSelectedListener(OnQueShotSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnQueShotUnSelectedListener(OnQueShotUnSelectedListener listener) {
        unSelectedListener = listener;
    }

    /** Gives the selected piece this picture (nothing without a selection or a picture). */
    public void replace(Bitmap bitmap, String path) {
        if (bitmap != null && handlingGrid != null) {
            handlingGrid.setDrawable(new BitmapDrawable(getResources(), bitmap));
            invalidate();
        }
    }

    public void flipHorizontally() {
        Matrix m = new Matrix();
        m.setScale(-1, 1);
        transformPiece(m);
    }

    public void flipVertically() {
        Matrix m = new Matrix();
        m.setScale(1, -1);
        transformPiece(m);
    }

    /** Turns the selected piece's picture clockwise by degrees. */
    public void rotate(float degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees);
        transformPiece(m);
    }

    private void transformPiece(Matrix m) {
        if (handlingGrid != null && handlingGrid.getDrawable() instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) handlingGrid.getDrawable()).getBitmap();
            replace(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true), "");
        }
    }

    /** Drops the pieces and the selection. */
    public void reset() {
        grids.clear();
        handlingGrid = null;
        prevHandlingGrid = null;
        invalidate();
    }

    /** The pieces and stickers on transparency, the longer side 1920 pixels (as SaveFileUtils.createBitmap). */
    public Bitmap createBitmap() {
        float scale = 1920f / Math.max(getWidth(), getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.round(getWidth() * scale), Math.round(getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        drawPieces(canvas, false);
        for (Sticker sticker : getStickers()) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    /** Puts piece i into area i of the layout: a gap of padding between areas and at the edges. */
    private void placePieces() {
        if (queShotLayout == null) {
            return;
        }
        float w = getWidth() - padding, h = getHeight() - padding, half = padding / 2f;
        for (int i = 0; i < grids.size(); i++) {
            RectF f = queShotLayout.getArea(i);
            grids.get(i).setArea(new RectF(half + f.left * w + half, half + f.top * h + half,
                    half + f.right * w - half, half + f.bottom * h - half));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePieces();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPieces(canvas, true);
    }

    private void drawPieces(Canvas canvas, boolean withSelection) {
        for (VeevGrid grid : grids) {
            Drawable d = grid.getDrawable();
            RectF area = grid.getArea();
            if (d == null || area.isEmpty()) {
                continue;
            }
            Path path = new Path();
            path.addRoundRect(area, radian, radian, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            canvas.concat(grid.getMatrix());
            d.setBounds(0, 0, Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()));
            d.draw(canvas);
            canvas.restore();
            if (needDrawLine) {
                linePaint.setColor(lineColor);
                canvas.drawRoundRect(area, radian, radian, linePaint);
            }
        }
        if (needDrawOuterLine) {
            linePaint.setColor(lineColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
        }
        if (withSelection && handlingGrid != null && grids.contains(handlingGrid)) {
            linePaint.setColor(selectedLineColor);
            canvas.drawRoundRect(handlingGrid.getArea(), radian, radian, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (!touchEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return true;
    }

    /** Selects the tapped piece, or unselects when the selected piece or no piece is tapped. */
    private void onTap(float x, float y) {
        VeevGrid hit = null;
        for (VeevGrid grid : grids) {
            if (grid.contains(x, y)) {
                hit = grid;
            }
        }
        if (hit != null && hit != handlingGrid) {
            prevHandlingGrid = handlingGrid;
            handlingGrid = hit;
            if (selectedListener != null) {
                selectedListener.onQueShotSelected(hit, grids.indexOf(hit));
            }
        } else if (handlingGrid != null) {
            prevHandlingGrid = handlingGrid;
            handlingGrid = null;
            if (unSelectedListener != null) {
                unSelectedListener.onQueShotUnSelected();
            }
        }
        invalidate();
    }
}
