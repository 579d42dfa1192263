/*
 * Drives the Editor activity end to end under Robolectric. The @Before method starts
 * MainActivity1, clicks its edit button, answers the gallery request with a 200 x 300 PNG and
 * builds the Editor from the intent MainActivity1 then starts; Const.bmp_view, read right after,
 * is kept as source. idle advances the main looper and drains AsyncTasks, and item, tap and tool
 * wrap it so a click waits for lists to fill and for the loading overlay to go. Checks compare
 * what veevView draws, through shown, or the identity of its current bitmap with kept ones.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The photo editor, opened from MainActivity1's (or Getphoto's) edit button. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * TABS and LISTS are paired by index: clicking TABS[i] must show LISTS[i], in the order
     * overlay, colour, hardmix, dodge, hue, burn.
     */
    private static final int[] TABS = {R.id.linearLayoutOverlay, R.id.linearLayoutColor, R.id.linearLayoutHardmix,
            R.id.linearLayoutDodge, R.id.linearLayoutHue, R.id.linearLayoutBurn};
    private static final int[] LISTS = {R.id.recycler_view_overlay_effect, R.id.recycler_view_color_effect,
            R.id.recycler_view_hardmix_effet, R.id.recycler_view_dodge_effect, R.id.recycler_view_hue_effect, R.id.recycler_view_burn_effect};
    private Editor e;
    private Bitmap source;

    /**
     * Sleeps before each 50 ms looper step so background threads can run between steps; 500 ms
     * gives ten rounds.
     */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AsyncTasks.settle();
        }
    }

    /** A colourful width x height photo (no grey pixels). */
    static Bitmap photo(int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Red runs 20..219, green 0..199 and blue is always 230, so no pixel has equal channels;
        // (50, 50) is rgb(70, 50, 230).
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) b.setPixel(x, y, Color.rgb(x % 200 + 20, y % 200, 230));
        return b;
    }

    static Editor start(Intent intent) throws InterruptedException {
        Editor editor = Robolectric.buildActivity(Editor.class, intent).setup().get();
        // setup runs the activity to resumed; 500 ms of idling lets the picture load before tests
        // read the view.
        idle(500);
        return editor;
    }

    @Before
    public void openFromStartScreen() throws Exception {
        // Granted before any activity starts, so both MainActivity1 and the Editor see it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(200, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity1 main = Robolectric.setupActivity(MainActivity1.class);
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.edit_photo).performClick();
        // The first started intent is the gallery request; answering it makes MainActivity1 start
        // the Editor, which the second getNextStartedActivity returns.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        e = start(shadow.getNextStartedActivity());
        source = Const.bmp_view;
    }

    /** What the person sees of the picture. */
    private Bitmap shown() {
        // Drawing veevView into a bitmap of its size captures previews not yet kept, which
        // getCurrentBitmap would not show.
        Bitmap b = Bitmap.createBitmap(e.veevView.getWidth(), e.veevView.getHeight(), Bitmap.Config.ARGB_8888);
        e.veevView.draw(new Canvas(b));
        return b;
    }

    /** The list's item, waiting (up to 10 s) for background work to fill the list. */
    private RecyclerView.ViewHolder item(RecyclerView list, int position) throws InterruptedException {
        // Waits up to 100 rounds of 100 ms until the adapter has position + 1 items; scrolling
        // then lays the item out, since findViewHolderForAdapterPosition returns null for items
        // not laid out.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) {
            idle(100);
        }
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void tap(int listId, int position) throws InterruptedException {
        item(e.findViewById(listId), position).itemView.performClick();
        // 600 ms lets the tapped preview render.
        idle(600);
    }

    private void tool(int position) throws InterruptedException {
        item(e.recyclerViewTools, position).itemView.performClick();
        // A tool may show the loading overlay while it prepares; waiting for it to hide, then 300
        // ms more, lets the tool's panel settle.
        for (int i = 0; i < 100 && e.findViewById(R.id.relative_layout_loading).getVisibility() == View.VISIBLE; i++) {
            idle(100);
        }
        idle(300);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    /**
     * A pixel counts as grey when red, green and blue are equal.
     */
    private static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void opensWithThePhotoFittedAndTheEightTools() throws Exception {
        View wrapper = e.findViewById(R.id.relative_layout_wrapper_photo);
        int w = e.veevView.getWidth(), h = e.veevView.getHeight();
        assertEquals(View.VISIBLE, e.veevView.getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.relative_layout_loading).getVisibility());
        // Fitted means inside the wrapper and touching it on at least one side, with the 200 x 300
        // photo's ratio kept within 0.01.
        assertTrue(w <= wrapper.getWidth() && h <= wrapper.getHeight() && (w == wrapper.getWidth() || h == wrapper.getHeight()));
        assertEquals(200f / 300, (float) w / h, 0.01f);
        assertTrue(source.sameAs(e.veevView.getCurrentBitmap()));
        // Their positions are what tool() takes: 1 Filter, 2 Overlay, 4 Splash.
        String[] names = {"Crop", "Filter", "Overlay", "Erase", "Splash", "Blur", "Background", "Mirror"};
        assertEquals(names.length, e.recyclerViewTools.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) item(e.recyclerViewTools, i).itemView.findViewById(R.id.text_view_tool_name)).getText());
        }
    }

    @Test
    public void filterPreviewsComparesAppliesAndDiscards() throws Exception {
        tool(1);
        assertEquals(View.VISIBLE, e.constraintLayoutFilter.getVisibility());
        Bitmap before = shown();
        RecyclerView list = e.findViewById(R.id.recycler_view_filter);
        assertEquals(14, list.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            assertTrue(((ImageView) item(list, i).itemView.findViewById(R.id.round_image_view_filter_item)).getDrawable() instanceof BitmapDrawable);
        }
        // Tapping filter 0 previews it on the view while the kept bitmap stays as it was.
        tap(R.id.recycler_view_filter, 0);
        Bitmap half = shown();
        assertFalse(half.sameAs(before));
        DegreeSeekBar slider = e.findViewById(R.id.seekbarFilter);
        // Dragging from x 310 to x 0 must bring the slider to 100 and give a preview different
        // from the first one.
        touch(slider, MotionEvent.ACTION_DOWN, 310);
        touch(slider, MotionEvent.ACTION_MOVE, 0);
        touch(slider, MotionEvent.ACTION_UP, 0);
        assertEquals(100, slider.getCurrentDegrees());
        Bitmap full = shown();
        assertFalse(full.sameAs(half));
        // Holding compare shows the picture without the preview; releasing shows the preview
        // again.
        touch(e.imageViewCompareFilter, MotionEvent.ACTION_DOWN, 1);
        assertTrue(shown().sameAs(before));
        touch(e.imageViewCompareFilter, MotionEvent.ACTION_UP, 1);
        assertTrue(shown().sameAs(full));

        e.findViewById(R.id.imageViewSaveFilter).performClick();
        idle(600);
        // Save keeps the filter: (50, 50) turns grey, the panel hides and the tool row comes back.
        Bitmap filtered = e.veevView.getCurrentBitmap();
        assertTrue(grey(filtered.getPixel(50, 50)) && !grey(source.getPixel(50, 50)));
        assertEquals(View.GONE, e.constraintLayoutFilter.getVisibility());
        assertEquals(View.VISIBLE, e.recyclerViewTools.getVisibility());

        Bitmap kept = shown();
        // The first round leaves by the close button, the second by Back; both must restore the
        // kept picture and keep the same bitmap object.
        for (int close = 0; close < 2; close++) {
            tool(1);
            tap(R.id.recycler_view_filter, 13);
            assertFalse(shown().sameAs(kept));
            if (close == 0) {
                e.findViewById(R.id.imageViewCloseFilter).performClick();
            } else {
                e.onBackPressed();
            }
            idle(300);
            assertTrue(shown().sameAs(kept));
            assertSame(filtered, e.veevView.getCurrentBitmap());
            assertEquals(View.GONE, e.constraintLayoutFilter.getVisibility());
        }
    }

    @Test
    public void overlayTabsBlendAppliesAndDiscards() throws Exception {
        tool(2);
        assertEquals(View.VISIBLE, e.findViewById(R.id.constraint_layout_overlay).getVisibility());
        Bitmap before = shown();
        Bitmap lastThumb = null;
        for (int i = 0; i < TABS.length; i++) {
            e.findViewById(TABS[i]).performClick();
            RecyclerView list = e.findViewById(LISTS[i]);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(4, list.getAdapter().getItemCount());
            Bitmap thumb = ((BitmapDrawable) ((ImageView) item(list, 0).itemView.findViewById(R.id.round_image_view_filter_item)).getDrawable()).getBitmap();
            // Each tab's first thumbnail must differ from the previous tab's, so every tab blends
            // with its own rule.
            assertTrue(lastThumb == null || !thumb.sameAs(lastThumb));
            lastThumb = thumb;
        }
        e.findViewById(R.id.linearLayoutHue).performClick();
        // Hue effect 1 is previewed on the view.
        tap(R.id.recycler_view_hue_effect, 1);
        assertFalse(shown().sameAs(before));
        SeekBar slider = e.findViewById(R.id.seekbarOverlay);
        // Slider at 0 shows the picture as it was before the blend; at full width it reaches 100.
        touch(slider, MotionEvent.ACTION_DOWN, 0);
        touch(slider, MotionEvent.ACTION_UP, 0);
        assertEquals(0, slider.getProgress());
        assertTrue(shown().sameAs(before));
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth());
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        assertEquals(100, slider.getProgress());
        e.findViewById(R.id.imageViewSaveOverlay).performClick();
        idle(600);
        // Save keeps the blend as the current bitmap and hides the overlay panel.
        Bitmap blended = e.veevView.getCurrentBitmap();
        assertFalse(blended.sameAs(source));
        assertEquals(View.GONE, e.findViewById(R.id.constraint_layout_overlay).getVisibility());

        Bitmap kept = shown();
        tool(2);
        // Reopening Overlay shows the intensity slider again.
        assertEquals(View.VISIBLE, slider.getVisibility());
        tap(R.id.recycler_view_hue_effect, 2);
        assertFalse(shown().sameAs(kept));
        // Back drops the new preview and leaves the blended bitmap in place.
        e.onBackPressed();
        idle(300);
        assertTrue(shown().sameAs(kept));
        assertSame(blended, e.veevView.getCurrentBitmap());
    }

    @Test
    public void undoAndRedoStepThroughKeptChanges() throws Exception {
        Bitmap before = shown();
        Bitmap[] kept = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            tool(1);
            // Two kept filters, 0 then 13, give two distinct bitmaps in the history.
            tap(R.id.recycler_view_filter, i == 0 ? 0 : 13);
            e.findViewById(R.id.imageViewSaveFilter).performClick();
            idle(600);
            kept[i] = e.veevView.getCurrentBitmap();
        }
        assertNotSame(kept[0], kept[1]);
        // Undo steps back one kept change at a time, down to the source bitmap itself.
        e.undo.performClick();
        assertSame(kept[0], e.veevView.getCurrentBitmap());
        e.undo.performClick();
        assertSame(source, e.veevView.getCurrentBitmap());
        // Lets the view redraw before its drawing is compared.
        idle(100);
        assertTrue(shown().sameAs(before));
        // Redo steps forward again in the same order.
        e.redo.performClick();
        assertSame(kept[0], e.veevView.getCurrentBitmap());
        e.redo.performClick();
        assertSame(kept[1], e.veevView.getCurrentBitmap());
    }

    @Test
    public void saveWritesThePictureAndOpensSharing() throws Exception {
        assertEquals("Save", ((TextView) e.findViewById(R.id.nextimptext)).getText().toString());
        e.findViewById(R.id.text_view_next).performClick();
        // Saving and starting the share screen take background work, hence 1.5 s.
        idle(1500);
        Intent next = shadowOf(e).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        // The share screen's picture is handed over through Const.finalimg, the current bitmap
        // itself.
        assertSame(e.veevView.getCurrentBitmap(), Const.finalimg);
        File[] files = e.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("Editor_"));
        assertEquals(1, files.length);
        // Exactly one Editor_ file is written in the app's pictures folder, and with no edits it
        // decodes to the source pixels.
        assertTrue(BitmapFactory.decodeFile(files[0].getPath()).sameAs(source));
    }

    @Test
    public void importFromGetphotoPutsTheEditedPictureBack() throws Exception {
        // Set before Getphoto starts so its edit button hands this picture to the Editor.
        Const.old_bitmap = photo(120, 90);
        Getphoto getphoto = Robolectric.setupActivity(Getphoto.class);
        getphoto.findViewById(R.id.edit_photo).performClick();
        e = start(shadowOf(getphoto).getNextStartedActivity());
        // Opened from Getphoto the next button reads Import instead of Save.
        assertEquals("Import", ((TextView) e.findViewById(R.id.nextimptext)).getText().toString());
        tool(1);
        tap(R.id.recycler_view_filter, 0);
        e.findViewById(R.id.imageViewSaveFilter).performClick();
        idle(600);
        e.findViewById(R.id.text_view_next).performClick();
        idle(1500);
        // A fresh photo(120, 90) is the reference, because Const.old_bitmap now points to the
        // edited bitmap.
        assertFalse(Const.old_bitmap.sameAs(photo(120, 90)));
        assertSame(e.veevView.getCurrentBitmap(), Const.old_bitmap);
        assertSame(Const.old_bitmap, ((BitmapDrawable) Getphoto.mainimg.getDrawable()).getBitmap());
        // Importing puts the edited bitmap in Const.old_bitmap and Getphoto's image, sets
        // Const.editval to 0 and finishes the Editor.
        assertEquals(0, Const.editval);
        assertTrue(e.isFinishing());
    }

    @Test
    public void backWithNoToolOpenAsksFirst() {
        // Back with no tool open asks first; button1 dismisses the dialog and keeps the Editor
        // open.
        e.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(e.isFinishing());
        // The exit icon asks too, and its dialog's button finishes the Editor.
        e.findViewById(R.id.image_view_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(e.isFinishing());
    }

    /** A splash or blur result reloads the picture with its longest side capped at 1280 px. */
    @Test
    public void doneResultReloadsThePictureCappedAt1280() throws Exception {
        // Splash is tool 4; it starts another activity whose result the test supplies.
        tool(4);
        Intent splash = shadowOf(e).getNextStartedActivity();
        BitmapTransfer.bitmap = photo(1000, 2560);
        // A result with MESSAGE "back" leaves the source bitmap in place.
        shadowOf(e).receiveResult(splash, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "back"));
        idle(600);
        assertSame(source, e.veevView.getCurrentBitmap());
        // MESSAGE "done" loads BitmapTransfer.bitmap, scaled so the longest side is 1280: 2560
        // high gives factor 0.5, so 1000 x 2560 becomes 500 x 1280.
        shadowOf(e).receiveResult(splash, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        idle(600);
        assertEquals(500, e.veevView.getCurrentBitmap().getWidth());
        assertEquals(1280, e.veevView.getCurrentBitmap().getHeight());
    }
}
