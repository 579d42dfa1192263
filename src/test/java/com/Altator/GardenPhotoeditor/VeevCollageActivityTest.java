/*
 * Tests the collage editor. setUp writes three solid-colour photos and starts the editor through
 * helpers imported from CollageHost. Most tests open one tool from the bottom row and change the
 * collage. They then check that close or back returns the state from before the tool opened, and
 * that the tick keeps the change for the next session. Other tests cover piece selection, saving
 * and exit.
 */
package com.Altator.GardenPhotoeditor;

import static com.Altator.GardenPhotoeditor.CollageHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.assets.FilterFileAsset;
import com.Altator.GardenPhotoeditor.grid.VeevGrid;
import com.Altator.GardenPhotoeditor.grid.VeevLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The collage editor, opened from the picker's Done with three photos. */
@RunWith(RobolectricTestRunner.class)
public class VeevCollageActivityTest {
    /**
     * Photo i is painted COLORS[i], so a sampled pixel tells which photo a piece shows.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    VeevCollageActivity a;
    VeevGridView grid;
    RecyclerView tools;

    @Before
    public void setUp() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Widths of 200, 300 and 400 against a height of 300 give a portrait, a square and a
            // landscape photo.
            paths.add(photo("p" + i, 200 + 100 * i, 300, COLORS[i]));
        }
        a = start(paths);
        grid = a.queShotGridView;
        tools = a.findViewById(R.id.recycler_view_tools);
    }

    /** Opens tool i of the main row: 0 Layout, 1 Border, 2 Ratio, 3 Filter, 4 Background. */
    void tool(int i) {
        click(tools, i);
    }

    /** Drags the slider's thumb by finger from its start to fraction of its track. */
    static void slide(SeekBar bar, float fraction) {
        // x0 is the track's left end after padding, and x1 moves along the track by fraction of
        // its width (width minus both paddings). For example, width 200 with padding 16 each side
        // gives a 168 px track, so 0.5 puts x1 at 100.
        float y = bar.getHeight() / 2f, x0 = bar.getPaddingLeft(), x1 = x0 + fraction * (bar.getWidth() - x0 - bar.getPaddingRight());
        // Down, two moves and up make the seek bar follow a drag instead of a single tap.
        touch(bar, MotionEvent.ACTION_DOWN, x0, y);
        touch(bar, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y);
        touch(bar, MotionEvent.ACTION_MOVE, x1, y);
        touch(bar, MotionEvent.ACTION_UP, x1, y);
    }

    @Test
    public void photosLoadIntoALayoutWithOneAreaEach() {
        assertEquals(3, grid.getQueShotLayout().getAreaCount());
        Bitmap shot = screen(grid);
        Set<Integer> shown = new HashSet<>();
        for (VeevGrid piece : grid.getQueShotGrids()) {
            // Samples the screen at each area's centre, which must match that piece's own picture;
            // the set then shows each colour appears once.
            int c = shot.getPixel((int) piece.getArea().centerX(), (int) piece.getArea().centerY());
            assertEquals(picture(piece).getPixel(1, 1), c);
            // Picasso fits each photo in the screen's width; the portrait one keeps that size too.
            assertEquals(a.deviceWidth, Math.max(picture(piece).getWidth(), picture(piece).getHeight()));
            shown.add(c);
        }
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE)), shown);
    }

    @Test
    public void layoutListsTheCountsLayoutsKeepsBorderTickKeepsCloseRestores() {
        tool(0);
        RecyclerView list = a.findViewById(R.id.recycler_view_collage);
        // The list offers exactly the layouts CollageUtils has for three photos.
        assertEquals(CollageUtils.getCollageLayouts(3).size(), list.getAdapter().getItemCount());
        VeevLayout first = grid.getQueShotLayout();
        String info = CollageUtils.getCollageLayouts(3).get(1).generateInfo();
        // Only the info from the first '|' on is compared, so whatever comes before it may differ.
        info = info.substring(info.indexOf('|'));
        click(list, 1);
        assertTrue(grid.getQueShotLayout().generateInfo().endsWith(info));
        // A new layout keeps the border settings of padding 6 and radius 15.
        assertEquals(6f, grid.getCollagePadding(), 0);
        assertEquals(6f, grid.getQueShotLayout().getPadding(), 0);
        assertEquals(15f, grid.getQueShotLayout().getRadian(), 0);
        a.findViewById(R.id.imageViewCloseLayer).performClick();
        // Close restores the very same layout object.
        assertSame(first, grid.getQueShotLayout());
        tool(0);
        click(list, 1);
        a.findViewById(R.id.imageViewSaveLayer).performClick();
        tool(0);
        a.findViewById(R.id.imageViewCloseLayer).performClick();
        // After the tick, a later session closed without changes keeps the ticked layout, and the
        // main tool row shows again.
        assertTrue(grid.getQueShotLayout().generateInfo().endsWith(info));
        assertEquals(View.VISIBLE, tools.getVisibility());
    }

    @Test
    public void borderSlidersChangeTheCollageTickKeepsCloseRestores() {
        tool(1);
        SeekBar padding = a.findViewById(R.id.seekbar_border), radius = a.findViewById(R.id.seekbar_radius);
        assertEquals(6, padding.getProgress());
        slide(padding, 0.5f);
        // Half the track gives 20 from a start of 6, so the bar's range ends at 40; 0.75 later
        // gives 30.
        assertEquals(20, padding.getProgress());
        // The first piece's left edge moves to the new padding.
        assertEquals(20f, grid.getQueShotGrids().get(0).getArea().left, 0.5f);
        slide(radius, 0.5f);
        assertEquals(40f, grid.getCollageRadian(), 0);
        RectF area = grid.getQueShotGrids().get(0).getArea();
        Bitmap shot = screen(grid);
        // 3 px inside the corner lies outside the 40 rounding and shows the white background,
        // while 20 px in at mid-height shows the photo.
        assertEquals(Color.WHITE, shot.getPixel((int) area.left + 3, (int) area.top + 3));
        assertNotEquals(Color.WHITE, shot.getPixel((int) area.left + 20, (int) area.centerY()));
        a.findViewById(R.id.imageViewCloseLayer).performClick();
        // Close reverts the padding and radius, and the first piece's edge returns to 6.
        assertEquals(6f, grid.getCollagePadding(), 0);
        assertEquals(15f, grid.getCollageRadian(), 0);
        assertEquals(6f, grid.getQueShotGrids().get(0).getArea().left, 0.5f);
        tool(1);
        slide(padding, 0.75f);
        a.findViewById(R.id.imageViewSaveLayer).performClick();
        assertEquals(30f, grid.getCollagePadding(), 0);
    }

    @Test
    public void ratioChangesProportionsTickKeepsCloseRestores() {
        tool(2);
        RecyclerView ratios = a.findViewById(R.id.recycler_view_ratio);
        click(ratios, 8); // 16:9
        // idle lets the resize and relayout run; the 0.02 tolerance absorbs pixel rounding.
        idle(100);
        assertEquals(16 / 9f, grid.getWidth() / (float) grid.getHeight(), 0.02f);
        a.findViewById(R.id.imageViewCloseLayer).performClick();
        idle(100);
        // Close brings back the square grid.
        assertEquals(grid.getWidth(), grid.getHeight());
        tool(2);
        click(ratios, 8);
        a.findViewById(R.id.imageViewSaveLayer).performClick();
        tool(2);
        a.findViewById(R.id.imageViewCloseLayer).performClick();
        idle(100);
        assertEquals(16 / 9f, grid.getWidth() / (float) grid.getHeight(), 0.02f);
    }

    @Test
    public void backgroundColourGradientBlurTickKeepsBackRestores() {
        tool(4);
        click(a.findViewById(R.id.recycler_view_color), 3);
        // Colour item 3 is #F44336.
        assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) grid.getBackground()).getColor());
        a.findViewById(R.id.linearLayoutGradient).performClick();
        click(a.findViewById(R.id.recycler_view_gradient), 0);
        assertFalse(grid.getBackground() instanceof ColorDrawable);
        a.findViewById(R.id.linearLayoutBlur).performClick();
        click(a.findViewById(R.id.recycler_view_blur), 0);
        // The blur background is made off the main thread, so the test waits before checking for a
        // BitmapDrawable.
        idle(300);
        assertTrue(grid.getBackground() instanceof BitmapDrawable);
        // Back undoes every background change of the session, returning to white.
        a.onBackPressed();
        assertEquals(Color.WHITE, ((ColorDrawable) grid.getBackground()).getColor());
        tool(4);
        click(a.findViewById(R.id.recycler_view_color), 3);
        a.findViewById(R.id.imageViewSavebackground).performClick();
        tool(4);
        a.findViewById(R.id.linearLayoutGradient).performClick();
        click(a.findViewById(R.id.recycler_view_gradient), 1);
        // After the tick kept red, back undoes only the later gradient pick.
        a.onBackPressed();
        assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) grid.getBackground()).getColor());
    }

    @Test
    public void filterAppliesToEveryPieceFromItsOriginalBackRestores() {
        // Keeps each piece's bitmap from before filtering to compare against later.
        List<Bitmap> originals = new ArrayList<>();
        for (VeevGrid piece : grid.getQueShotGrids()) {
            originals.add(picture(piece));
        }
        tool(3);
        // The filter panel appears only after its thumbnails are prepared, so the test waits for
        // it.
        until(() -> a.findViewById(R.id.constraint_layout_filter_layout).getVisibility() == View.VISIBLE);
        RecyclerView thumbs = a.findViewById(R.id.recycler_view_filter);
        assertEquals(FilterFileAsset.FILTERS.length, thumbs.getAdapter().getItemCount());
        click(thumbs, 0);
        // Filter 0 and then filter 4 are applied, but each piece must equal filter 4 applied to
        // its original, so filters do not stack.
        click(thumbs, 4);
        until(() -> a.findViewById(R.id.relative_layout_loading).getVisibility() == View.GONE);
        for (int i = 0; i < 3; i++) {
            Bitmap expected = FilterUtils.getBitmapWithFilter(originals.get(i), FilterFileAsset.FILTERS[4]);
            assertEquals(expected.getPixel(1, 1), picture(grid.getQueShotGrids().get(i)).getPixel(1, 1));
        }
        a.onBackPressed();
        for (int i = 0; i < 3; i++) {
            // Back restores the exact original bitmap objects.
            assertSame(originals.get(i), picture(grid.getQueShotGrids().get(i)));
        }

        // A piece turned after that session is what the next one starts from and back restores.
        tapPiece(a, 0);
        // Piece tool 3 replaces piece 0's picture, and that bitmap, not the pre-filter original,
        // is what the next filter session's back must restore.
        click(a.findViewById(R.id.recycler_view_tools_collage), 3);
        Bitmap turned = picture(grid.getQueShotGrids().get(0));
        click(a.findViewById(R.id.recycler_view_tools_collage), 6);
        tool(3);
        until(() -> a.findViewById(R.id.constraint_layout_filter_layout).getVisibility() == View.VISIBLE);
        a.onBackPressed();
        assertSame(turned, picture(grid.getQueShotGrids().get(0)));
    }

    @Test
    public void tapSelectsAPieceAndShowsItsToolsTapAgainUnselects() {
        VeevGrid piece = tapPiece(a, 1);
        // The tapped piece becomes the handled one, and its tool row replaces the main row.
        assertSame(piece, grid.getHandlingQueShotGrid());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler_view_tools_collage).getVisibility());
        assertEquals(View.GONE, tools.getVisibility());
        tapPiece(a, 1);
        assertNull(grid.getHandlingQueShotGrid());
        assertEquals(View.VISIBLE, tools.getVisibility());
    }

    @Test
    public void saveWritesTheCollageAndOpensTheShareScreen() throws Exception {
        // Write permission is granted up front so save goes ahead without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.text_view_save).performClick();
        // Saving finishes off the main thread, so the test polls until an activity has started.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        // The final picture's longer side is 1920.
        assertEquals(1920, Math.max(Const.finalimg.getWidth(), Const.finalimg.getHeight()));
        File[] files = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(Const.finalimg.getWidth(), saved.getWidth());
        // The ratio maps grid-view coordinates into the saved image; for example, a 960 px grid
        // gives 2, so a centre at (240,480) is read at (480,960).
        float scale = saved.getWidth() / (float) grid.getWidth();
        RectF area = grid.getQueShotGrids().get(0).getArea();
        assertEquals(picture(grid.getQueShotGrids().get(0)).getPixel(1, 1), saved.getPixel((int) (area.centerX() * scale), (int) (area.centerY() * scale)));
        // Pixel (1,1) lies inside the border, where the white background shows.
        assertEquals(Color.WHITE, saved.getPixel(1, 1));

        // Storage that cannot take the file: the collage stays, saying so.
        File pictures = files[0].getParentFile();
        // Replaces the pictures folder with a plain file so the next write fails; && makes each
        // step's success part of the check.
        assertTrue(files[0].delete() && pictures.delete() && pictures.createNewFile());
        a.findViewById(R.id.text_view_save).performClick();
        // The failure toast comes asynchronously, and no share screen starts.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Oop! Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstAndYesGoesHome() {
        // The exit control shows the dialog, and its button confirms, starting the start screen
        // and finishing.
        a.findViewById(R.id.image_view_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
