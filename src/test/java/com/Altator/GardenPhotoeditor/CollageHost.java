package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.grid.VeevGrid;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Test host for the collage screen: photo files, the picker's Done, looper time and touches. */
final class CollageHost {
    private static boolean picasso;

    /** A PNG of w x h: one colour, or four quadrant colours (left-top, right-top, left-bottom, right-bottom). */
    static String photo(String name, int w, int h, int... colors) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.setPixel(x, y, colors[colors.length == 1 ? 0 : (x < w / 2 ? 0 : 1) + (y < h / 2 ? 0 : 2)]);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Starts the collage as ImagePickerActivity1's Done does and waits until every piece has its photo. */
    static VeevCollageActivity start(ArrayList<String> paths) {
        if (!picasso) {
            picasso = true;
            try {
                Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
            } catch (IllegalStateException ignored) {
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VeevCollageActivity.class)
                .putStringArrayListExtra(ImagePickerActivity1.KEY_DATA_RESULT, paths);
        VeevCollageActivity activity = Robolectric.buildActivity(VeevCollageActivity.class, intent).setup().get();
        VeevGridView grid = activity.queShotGridView;
        for (int i = 0; i < 200 && grid.getQueShotGrids().size() < grid.getQueShotLayout().getAreaCount(); i++) {
            idle(50);
        }
        assertEquals(grid.getQueShotLayout().getAreaCount(), grid.getQueShotGrids().size());
        return activity;
    }

    /** Runs posted work for ms of clock time, letting background threads finish. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            AsyncTasks.settle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass until c holds (at most 10 s of clock time). */
    static void until(java.util.function.BooleanSupplier c) {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(c.getAsBoolean());
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the centre of piece i. */
    static VeevGrid tapPiece(VeevCollageActivity a, int i) {
        VeevGrid piece = a.queShotGridView.getQueShotGrids().get(i);
        tap(a.queShotGridView, piece.getArea().centerX(), piece.getArea().centerY());
        return piece;
    }

    /** Clicks item pos of a list as a finger would (scrolled into view first). */
    static void click(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        idle(50);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle(50);
    }

    static Bitmap picture(VeevGrid piece) {
        return ((BitmapDrawable) piece.getDrawable()).getBitmap();
    }

    /** The view as it is drawn on screen. */
    static Bitmap screen(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b;
    }
}
