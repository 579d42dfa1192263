/*
 * Drives FreeCropView2 with synthetic touches on a 100x100 bitmap and reads its static points list
 * to see when a traced outline closes: by coming back within two pixels of the first point, or by
 * lifting once more than twelve points exist. On closing, the start point object is appended, and
 * later moves add nothing. It also checks that points beyond the bitmap are dropped, and that
 * CutActivityDialog's Done with no closed outline leaves the callback uncalled and the dialog open
 * with a toast.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How a traced outline is closed, and Done without an outline. */
@RunWith(RobolectricTestRunner.class)
public class FreeCropView2Test {
    /**
     * JUnit builds a new test instance per test, so each test traces on a fresh view; points is
     * read through the class, not the instance.
     */
    private final FreeCropView2 view = new FreeCropView2(Robolectric.setupActivity(Activity.class),
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

    private void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Moves along the top edge from (10,10), n points 5 px apart. */
    private void moves(int n) {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // Each move is at (10 + 5i, 10), so the first repeats the down point; the tests below
        // count one point per move.
        for (int i = 0; i < n; i++) touch(MotionEvent.ACTION_MOVE, 10 + 5 * i, 10);
    }

    private Point last() {
        return FreeCropView2.points.get(FreeCropView2.points.size() - 1);
    }

    @Test
    public void comingBackWithinTwoPixelsOfTheStartClosesTheOutline() {
        moves(10);
        touch(MotionEvent.ACTION_MOVE, 13, 10); // 3 px off: just another point
        // Ten moves gave ten points; (13, 10) is 3 px from the start in x and only adds an
        // eleventh.
        assertEquals(11, FreeCropView2.points.size());
        touch(MotionEvent.ACTION_MOVE, 12, 8);
        // (12, 8) is 2 px off on both axes, which closes the outline: the point appended is the
        // start point object itself.
        assertEquals(12, FreeCropView2.points.size());
        assertSame(FreeCropView2.points.get(0), last());
        touch(MotionEvent.ACTION_MOVE, 60, 60); // closed: no more points
        assertEquals(12, FreeCropView2.points.size());
    }

    @Test
    public void liftingClosesOnlyAfterMoreThanTwelvePoints() {
        moves(12);
        // Twelve points are not enough, so this lift leaves the list at 12; one more move makes
        // 13, and the next lift closes, adding the start as the 14th.
        touch(MotionEvent.ACTION_UP, 70, 10);
        assertEquals(12, FreeCropView2.points.size());
        touch(MotionEvent.ACTION_MOVE, 70, 40);
        touch(MotionEvent.ACTION_UP, 70, 40);
        assertEquals(14, FreeCropView2.points.size());
        assertSame(FreeCropView2.points.get(0), last());
    }

    @Test
    public void pointsPastTheImageAreDropped() {
        moves(1);
        // x = 101 and y = 101 lie past the 100-pixel bitmap and are dropped; (100, 100) is kept,
        // so the bound includes 100.
        touch(MotionEvent.ACTION_MOVE, 101, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 101);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        assertEquals(2, FreeCropView2.points.size());
        assertEquals(new Point(100, 100), last());
    }

    @Test
    public void doneWithoutAnOutlineSaysSoAndStays() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CutActivityDialog.freecrop = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        CutActivityDialog dialog = new CutActivityDialog(activity);
        Bitmap[] out = new Bitmap[1];
        dialog.setCompleteCallBack((v, b) -> out[0] = b);
        dialog.initView();
        dialog.show();
        // The crop view is the first child of the canvas layout.
        View crop = ((ViewGroup) dialog.findViewById(R.id.canvas_relative_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Only two moves and no down: too few points to form an outline.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 10, 0));
        dialog.findViewById(R.id.textViewDone).performClick();
        assertNull(out[0]);
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trace an outline"));
    }
}
