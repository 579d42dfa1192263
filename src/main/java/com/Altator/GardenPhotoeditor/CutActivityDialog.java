package com.Altator.GardenPhotoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

/**
 * Full-screen dialog for cutting a sticker out of a photo: the user traces an outline on
 * {@link #freecrop} in a FreeCropView2, and Done hands the photo with everything outside the outline
 * transparent to the CompleteCallBack.
 */
public class CutActivityDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(android.view.View v, Bitmap bitmap);
    }

    /** The photo to cut, set by the caller before initView(). */
    public static Bitmap freecrop;
    private CompleteCallBack completeCallBack;
    private FreeCropView2 cropView;
    private Bitmap source;

    public CutActivityDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    /** Puts a new FreeCropView2 on freecrop, scaled down to fit the screen below the button bar. */
    public void initView() {
        setContentView(R.layout.activity_cut2);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float fit = Math.min(1f, Math.min((float) dm.widthPixels / freecrop.getWidth(),
                (dm.heightPixels - 64 * dm.density) / freecrop.getHeight()));
        source = fit < 1f ? Bitmap.createScaledBitmap(freecrop, Math.max(1, (int) (freecrop.getWidth() * fit)),
                Math.max(1, (int) (freecrop.getHeight() * fit)), true) : freecrop;
        cropView = new FreeCropView2(getContext(), source);
        RelativeLayout container = findViewById(R.id.canvas_relative_layout);
        container.addView(cropView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.textViewCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.textViewDone).setOnClickListener(v -> done());
    }

    /** Fills the traced outline (FreeCropView2.points, closed by the view with its anchor) with the photo. */
    private void done() {
        List<Point> points = FreeCropView2.points;
        if (points.size() < 3) {
            Toast.makeText(getContext(), "Trace an outline around the part to cut", Toast.LENGTH_SHORT).show();
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (Point p : points) path.lineTo(p.x, p.y);
        path.close();
        Bitmap cut = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        dismiss();
        if (completeCallBack != null) completeCallBack.onComplete(cropView, cut);
    }
}
