/*
 * Drives the editor's tools end to end under Robolectric. setUp draws a four-colour photo, hands
 * it to the Editor through Const.bmp_view and builds the Editor, and each test then taps a tool in
 * the editor's list. Tools that start a screen are opened from the returned intent, dragged on
 * with synthetic touches mapped from picture to view coordinates, and closed with OK or Cancel;
 * results from Splash and Blur are handed back to the editor by hand. Background and Mirror open
 * dialog fragments that are found by tag instead. The last two tests call CropView.moveRect and
 * MirrorFragment.mirror directly on small inputs.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.layout.BlurLayout;
import com.Altator.GardenPhotoeditor.layout.SplashLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** The editor's screen tools, each opened from its tool list and driven by touch. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /** 200x120, quadrants red, green (top right), blue, yellow (bottom right). */
    private Bitmap photo;
    /**
     * Rebuilt in each setUp, so every test starts from the unedited photo.
     */
    private Editor editor;

    @Before
    public void setUp() {
        // Each quadrant gets a fresh Canvas because clipRect intersects with the canvas's current
        // clip; reusing one canvas would leave an empty clip after the first quadrant and draw
        // nothing more.
        Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, 100, 60);
        c.drawColor(Color.RED);
        c = new Canvas(b);
        c.clipRect(100, 0, 200, 60);
        c.drawColor(Color.GREEN);
        c = new Canvas(b);
        c.clipRect(0, 60, 100, 120);
        c.drawColor(Color.BLUE);
        c = new Canvas(b);
        c.clipRect(100, 60, 200, 120);
        c.drawColor(Color.YELLOW);
        // The drawn bitmap goes through a PNG encode and decode, so photo is a bitmap produced by
        // the decoder with the same pixels; the tests compare the editor's output against this
        // object.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        photo = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // The Editor takes this very object as its picture: the Cancel test below checks by
        // identity that the shown bitmap is still photo.
        Const.bmp_view = photo;
        Const.bmp_view1 = null;
        editor = Robolectric.buildActivity(Editor.class).setup().get();
        idle();
    }

    private Bitmap shown() {
        // Returns the editor view's bitmap itself, so assertSame can tell an untouched picture
        // from an equal copy.
        return editor.veevView.getCurrentBitmap();
    }

    private static void idle() {
        // Ten rounds of 100 ms of fake main-looper time, each followed by AsyncTasks.settle, so
        // work that passes between the main thread and background tasks several times can finish;
        // one second of looper time in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AsyncTasks.settle();
        }
    }

    /** Taps the editor's tool with this label and returns the intent it started, if any. */
    private Intent tool(String label) {
        RecyclerView tools = editor.recyclerViewTools;
        // RecyclerView binds only items near the visible range, so each position is scrolled to
        // and the looper idled before its view holder is looked up; otherwise
        // findViewHolderForAdapterPosition could return null.
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            tools.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = tools.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) item.findViewById(R.id.text_view_tool_name)).getText().toString().equals(label)) {
                item.performClick();
                idle();
                // Returns null when the tool starts no activity, as Background does, which its
                // test checks.
                return shadowOf(editor).getNextStartedActivity();
            }
        }
        // Reaching the end of the list means no item carries this label; the label becomes the
        // failure message.
        throw new AssertionError(label);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails unless the intent names exactly this activity class, then creates, starts and
        // resumes it with that intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0: a single pointer at (x, y) in
        // view coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Drags on v between two picture points of a w x h picture fitted (centred) inside v's padding. */
    private static void drag(View v, int w, int h, float x0, float y0, float x1, float y1) {
        // Example: a 400x300 view without padding showing the 200x120 picture gives s = min(2,
        // 2.5) = 2, ox = 0 and oy = (300 - 240) / 2 = 30, so picture point (50, 20) is touched at
        // (100, 70).
        float vw = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
        float vh = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        float s = Math.min(vw / w, vh / h);
        float ox = v.getPaddingLeft() + (vw - w * s) / 2, oy = v.getPaddingTop() + (vh - h * s) / 2;
        touch(v, MotionEvent.ACTION_DOWN, ox + x0 * s, oy + y0 * s);
        // Four moves at a quarter, half, three quarters and all of the way, then the lift at the
        // end point.
        for (int i = 1; i <= 4; i++) {
            touch(v, MotionEvent.ACTION_MOVE, ox + (x0 + (x1 - x0) * i / 4) * s, oy + (y0 + (y1 - y0) * i / 4) * s);
        }
        touch(v, MotionEvent.ACTION_UP, ox + x1 * s, oy + y1 * s);
    }

    private DialogFragment dialog(String tag) {
        DialogFragment f = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when the one found is no longer
        // added, which is how the tests see a dialog as closed.
        return f != null && f.isAdded() ? f : null;
    }

    @Test
    public void cropPutsTheChosenRegionIntoTheEditor() throws Exception {
        CropActivity2 crop = open(CropActivity2.class, tool("Crop"));
        View cropView = crop.findViewById(R.id.cropView);
        // Traced from the assertion below: from the whole picture this corner drag leaves (50,
        // 20)-(200, 120), and the next drag from inside shifts it to (20, 10)-(170, 110), the
        // 150x100 region at (20, 10).
        drag(cropView, 200, 120, 0, 0, 50, 20);      // top-left corner to (50, 20)
        drag(cropView, 200, 120, 120, 70, 90, 60);   // the whole rectangle by (-30, -10)
        crop.findViewById(R.id.buttonOk).performClick();
        assertTrue(crop.isFinishing());
        assertTrue(Bitmap.createBitmap(photo, 20, 10, 150, 100).sameAs(shown()));
        // The crop screen took its picture once: an editor opened later from the start shows the new photo.
        Intent started = MainActivity1Test.pickThrough(R.id.edit_photo, MainActivity1Test.photo(40, 30));
        Bitmap next = open(Editor.class, started).veevView.getCurrentBitmap();
        assertEquals(40, next.getWidth());
        assertEquals(Color.rgb(30, 160, 60), next.getPixel(5, 5));
    }

    @Test
    public void eraseMakesTheStrokeTransparent() {
        StickerEraseActivity1 erase = open(StickerEraseActivity1.class, tool("Erase"));
        drag(erase.findViewById(R.id.brushView), 200, 120, 20, 30, 180, 30);
        erase.findViewById(R.id.buttonOk).performClick();
        // The stroke runs along y = 30 across both top quadrants, so points in red and in green
        // both drop to alpha 0; the blue quadrant keeps its colour, and photo itself stays red, so
        // the erase works on a copy.
        assertEquals(0, Color.alpha(shown().getPixel(50, 30)));
        assertEquals(0, Color.alpha(shown().getPixel(150, 30)));
        assertEquals(Color.BLUE, shown().getPixel(50, 90));
        assertEquals(Color.RED, photo.getPixel(50, 30));
    }

    /** Opens Splash or Blur, paints along the top half's middle, presses done and hands the result back. */
    private Bitmap paintAndReturn(String label, Class<? extends SplashLayout> type, int x, int y) {
        Intent started = tool(label);
        SplashLayout screen = open(type, started);
        BrushView brush = screen.findViewById(R.id.brushView);
        // Before any stroke the brush view's result differs from the photo at (x, y): the screen
        // starts from an altered picture and painting is what restores the original there.
        assertNotEquals(photo.getPixel(x, y), brush.getResult().getPixel(x, y));
        drag(brush, 200, 120, 20, y, 180, y);
        screen.findViewById(R.id.buttonOk).performClick();
        // The screen was started for a result, and Robolectric does not deliver it to the editor
        // on its own, so the result intent is passed back with receiveResult.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, result);
        idle();
        assertEquals(photo.getPixel(x, y), shown().getPixel(x, y));
        return shown();
    }

    @Test
    public void splashBringsTheColourBackUnderTheStroke() {
        Bitmap out = paintAndReturn("Splash", SplashLayout.class, 50, 30);
        // (50, 90) lies in the blue quadrant, away from the stroke at y = 30, so it stays as the
        // splash screen left it: equal red, green and blue, a grey.
        int grey = out.getPixel(50, 90);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
    }

    @Test
    public void blurBringsTheSharpnessBackUnderTheStroke() {
        Bitmap out = paintAndReturn("Blur", BlurLayout.class, 98, 30);
        // The stroke at y = 30 restores (102, 30) beside the red and green border, while (98, 90)
        // beside the blue and yellow border, never painted, still differs from the photo.
        assertEquals(photo.getPixel(102, 30), out.getPixel(102, 30));
        assertNotEquals(photo.getPixel(98, 90), out.getPixel(98, 90));
    }

    @Test
    public void backgroundPutsThePhotoOnItsBlurredCopy() {
        // Background opens the FrameFragment dialog rather than a screen, so no activity is
        // started and tool returns null.
        assertEquals(null, tool("Background"));
        View root = dialog("FrameFragment").getView();
        root.findViewById(R.id.button45).performClick();
        root.findViewById(R.id.buttonOk).performClick();
        idle();
        Bitmap out = shown();
        // The result is 200x250: the 120-tall photo sits unchanged at y = 65, that is (250 - 120)
        // / 2, and the rows above and below come from the blurred copy, red near the top-left and
        // blue near the bottom-left as in the photo's left quadrants.
        assertEquals(200, out.getWidth());
        assertEquals(250, out.getHeight());
        assertTrue(Bitmap.createBitmap(out, 0, 65, 200, 120).sameAs(photo));
        assertTrue(Color.red(out.getPixel(10, 5)) > 200 && Color.blue(out.getPixel(10, 245)) > 200);
        assertEquals(null, dialog("FrameFragment"));
    }

    @Test
    public void mirrorPutsTheMirroredPhotoIntoTheEditor() {
        tool("Mirror");
        View root = dialog("MirrorFragment").getView();
        // The test expects this button to copy the right half onto the left: the shown bitmap
        // equals mirror(photo, RIGHT_TO_LEFT), and (10, 10), in the red quadrant, now reads green.
        root.findViewById(R.id.button_m2).performClick();
        root.findViewById(R.id.buttonOk).performClick();
        idle();
        assertTrue(MirrorFragment.mirror(photo, MirrorFragment.RIGHT_TO_LEFT).sameAs(shown()));
        assertEquals(Color.GREEN, shown().getPixel(10, 10));
    }

    @Test
    public void leavingWithoutDoneOrSaveKeepsThePicture() {
        String[] labels = {"Crop", "Erase", "Splash", "Blur"};
        Class<?>[] types = {CropActivity2.class, StickerEraseActivity1.class, SplashLayout.class, BlurLayout.class};
        for (int i = 0; i < 4; i++) {
            String label = labels[i];
            Intent started = tool(label);
            Activity screen = open(types[i].asSubclass(Activity.class), started);
            // Each screen gets a drag from (0, 0) to (60, 30) before Cancel, so there is an edit
            // to throw away.
            drag(screen.findViewById(label.equals("Crop") ? R.id.cropView : R.id.brushView), 200, 120, 0, 0, 60, 30);
            screen.findViewById(R.id.buttonCancel).performClick();
            assertTrue(screen.isFinishing());
            if (i >= 2) { // Splash and Blur were started for a result: the host answers request 900
                shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                idle();
            }
            // The editor must still show the very photo object, not an equal copy.
            assertSame(label, photo, shown());
        }
        for (String tag : new String[]{"FrameFragment", "MirrorFragment"}) {
            tool(tag.equals("FrameFragment") ? "Background" : "Mirror");
            View root = dialog(tag).getView();
            // A choice is made in each dialog before Cancel, so Cancel has to discard it.
            root.findViewById(tag.equals("FrameFragment") ? R.id.button169 : R.id.button_m3).performClick();
            root.findViewById(R.id.buttonCancel).performClick();
            idle();
            assertEquals(null, dialog(tag));
            assertSame(tag, photo, shown());
        }
    }

    @Test
    public void cropRectangleStaysInsideThePictureAndKeepsItsMinimumSize() {
        RectF r = new RectF(20, 10, 120, 90);
        // With edge flags 0 the whole rectangle moves and keeps its 100x80 size, clamped at the
        // picture's edges: by (-50, -50) it stops at (0, 0), by (500, 500) at the far corner (200,
        // 120).
        assertEquals(new RectF(0, 0, 100, 80), CropView.moveRect(r, -50, -50, 0, 200, 120, 40));
        assertEquals(new RectF(100, 40, 200, 120), CropView.moveRect(r, 500, 500, 0, 200, 120, 40));
        // Dragging the top-left corner by (90, 70) would give left 110 and top 80, but the minimum
        // side of 40 holds them at right - 40 = 80 and bottom - 40 = 50.
        assertEquals(new RectF(80, 50, 120, 90), CropView.moveRect(r, 90, 70, CropView.LEFT | CropView.TOP, 200, 120, 40));
        // The bottom-right corner clamps to the picture's corner (200, 120) going out, and to left
        // + 40 = 60, top + 40 = 50 going in.
        assertEquals(new RectF(20, 10, 200, 120), CropView.moveRect(r, 300, 300, CropView.RIGHT | CropView.BOTTOM, 200, 120, 40));
        assertEquals(new RectF(20, 10, 60, 50), CropView.moveRect(r, -300, -300, CropView.RIGHT | CropView.BOTTOM, 200, 120, 40));
        // A picture smaller than the minimum: the rectangle may shrink to the picture's smaller side.
        assertEquals(new RectF(0, 0, 30, 30), CropView.moveRect(new RectF(0, 0, 50, 30), -40, 0, CropView.RIGHT, 50, 30, 40));
    }

    @Test
    public void mirrorModes() {
        int[] p = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        Bitmap src = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        int[] px = new int[9];
        for (int i = 0; i < 9; i++) {
            // Pixel i carries its value 1 to 9 as red = value * 20 (at most 180), so dividing red
            // by 20 recovers which source pixel landed where.
            px[i] = Color.rgb(p[i] * 20, 0, 0);
        }
        src.setPixels(px, 0, 3, 0, 0, 3, 3);
        // Per mode: 0 copies the left column onto the right, 1 the right onto the left, 2 the top
        // row onto the bottom, 3 the bottom row onto the top; the middle column or row stays.
        int[][] expected = {{1, 2, 1, 4, 5, 4, 7, 8, 7}, {3, 2, 3, 6, 5, 6, 9, 8, 9},
                {1, 2, 3, 4, 5, 6, 1, 2, 3}, {7, 8, 9, 4, 5, 6, 7, 8, 9}};
        for (int mode = 0; mode < 4; mode++) {
            int[] out = new int[9];
            MirrorFragment.mirror(src, mode).getPixels(out, 0, 3, 0, 0, 3, 3);
            for (int i = 0; i < 9; i++) {
                out[i] = Color.red(out[i]) / 20;
            }
            assertArrayEquals("mode " + mode, expected[mode], out);
        }
    }
}
