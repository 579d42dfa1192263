/*
 * Tests the sticker picker StickerActivity1 as Getphoto starts it: a 90x60 blue Const.old_bitmap
 * backs Getphoto, the picker is built from the intent Getphoto's sticker button starts, and fake
 * time is advanced with idle. Twenty tab buttons each switch to their own sticker grid. A tapped
 * sticker comes back as image bytes in the result intent, after a loading dialog only when its
 * resource id is a multiple of 6 and a network is up. Results reach Getphoto by hand through
 * receiveResult, and the add button path picks a photo file, opens CutActivityDialog and returns
 * the part inside a traced outline.
 */
package com.Altator.GardenPhotoeditor.HVDactivities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.AsyncTasks;
import com.Altator.GardenPhotoeditor.Const;
import com.Altator.GardenPhotoeditor.CutActivityDialog;
import com.Altator.GardenPhotoeditor.Getphoto;
import com.Altator.GardenPhotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickerActivity1Test {
    /**
     * GRIDS and TABS match by index, so TABS[i] selects GRIDS[i]; both hold 20 entries.
     */
    private static final int[] GRIDS = {R.id.recycler_view, R.id.recycler_view1, R.id.recycler_view2, R.id.recycler_view3,
            R.id.recycler_view4, R.id.recycler_view5, R.id.recycler_view6, R.id.recycler_view7, R.id.recycler_view8,
            R.id.recycler_view9, R.id.recycler_view10, R.id.recycler_view11, R.id.recycler_view12, R.id.recycler_view13,
            R.id.recycler_view14, R.id.recycler_view15, R.id.recycler_view16, R.id.recycler_view17, R.id.recycler_view18,
            R.id.recycler_view19};
    private static final int[] TABS = {R.id.stick1, R.id.stick2, R.id.stick3, R.id.stick4, R.id.stick5, R.id.stick6,
            R.id.stick7, R.id.stick8, R.id.stick9, R.id.stick10, R.id.stick11, R.id.stick12, R.id.stick13, R.id.stick14,
            R.id.stick15, R.id.stick16, R.id.stick17, R.id.stick18, R.id.stick19, R.id.stick20};
    private Getphoto getphoto;

    @Before
    public void setUp() {
        Const.old_bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        Const.old_bitmap.eraseColor(Color.BLUE);
        getphoto = Robolectric.setupActivity(Getphoto.class);
        // Every test starts with a connected network; onlyMultiplesOfSixWaitAndOnlyWithANetwork
        // turns it off partway.
        network(true);
    }

    static void idle(long ms) {
        // Advances ms of fake looper time in 100 ms steps (idle(2800) is 28 steps), sleeping 5 ms
        // of real time and settling AsyncTasks after each step so work on other threads can finish
        // and post back.
        for (long t = 0; t < ms; t += 100) {
            try { Thread.sleep(5); } catch (InterruptedException e) { }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AsyncTasks.settle();
        }
    }

    /** The active network as the host would report it: wifi, or none. */
    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // null clears the active network, which is how no network is presented to the app.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The picker as Getphoto's sticker button starts it. */
    private StickerActivity1 open() {
        getphoto.findViewById(R.id.buttonSticker).performClick();
        // Getphoto starts the picker for a result; later getNextStartedActivityForResult finds
        // this same start so the picker's result can be delivered to it.
        Intent started = shadowOf(getphoto).getNextStartedActivity();
        StickerActivity1 a = Robolectric.buildActivity(StickerActivity1.class, started).setup().get();
        idle(200);
        return a;
    }

    /** The first sticker of tab 1 whose drawable id is (or is not) a multiple of 6. */
    private static int position(StickerActivity1 a, boolean multipleOf6) {
        // Resource ids are compared as numbers, so which stickers qualify depends on the generated
        // R values; tests need both kinds in tab 1.
        for (int i = 0; i < a.stickerIds1.length; i++) if ((a.stickerIds1[i] % 6 == 0) == multipleOf6) return i;
        throw new AssertionError("tab 1 has no such sticker");
    }

    private static void tap(StickerActivity1 a, int pos) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // Scrolls and idles first so the item's view holder is bound; otherwise
        // findViewHolderForAdapterPosition could return null.
        grid.scrollToPosition(pos);
        idle(200);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static Bitmap returned(Activity a) {
        assertTrue(a.isFinishing());
        // A returned sticker must finish the picker with RESULT_OK; the byte array under "image"
        // is decoded back into a bitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        byte[] png = shadowOf(a).getResultIntent().getByteArrayExtra("image");
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static int centre(Bitmap b) {
        // The centre pixel serves as a short fingerprint of a bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void opensOnTabOneAndEachTabShowsItsOwnGrid() {
        StickerActivity1 a = open();
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int k = -1; k < 20; k++) {
            int t = k < 0 ? 0 : 19 - k; // first as it opens (tab 1), then tabs 20 down to 1
            if (k >= 0) a.findViewById(TABS[t]).performClick();
            idle(200);
            for (int g = 0; g < 20; g++) {
                RecyclerView grid = a.findViewById(GRIDS[g]);
                // Only the selected tab's grid is VISIBLE and the rest GONE, and only the selected
                // tab button has a background.
                assertEquals("tab " + (t + 1) + " grid " + (g + 1), g == t ? View.VISIBLE : View.GONE, grid.getVisibility());
                assertEquals(g == t, a.findViewById(TABS[g]).getBackground() != null);
            }
            RecyclerView shown = a.findViewById(GRIDS[t]);
            // Each grid holds 24 stickers; the centre colour of the first is collected, and 20
            // distinct colours show no two tabs open on the same first sticker.
            assertEquals(24, shown.getAdapter().getItemCount());
            colours.add(centre(((BitmapDrawable) ((ImageView) shown.getChildAt(0)).getDrawable()).getBitmap()));
        }
        assertEquals(20, colours.size());
    }

    @Test
    public void aStickerTapWithANetworkWaitsForTheAdThenReturnsItOntoGetphoto() {
        StickerActivity1 a = open();
        int pos = position(a, true);
        tap(a, pos);
        // A multiple-of-6 sticker with the network up first shows a loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The result comes after more than 2.8 s of fake time, since the picker is not finishing
        // at 2800 ms, and by 3.2 s, when the dialog is gone.
        idle(2800);
        assertFalse(a.isFinishing());
        idle(400);
        assertFalse(loading.isShowing());
        Bitmap sticker = returned(a);
        // The returned bytes decode to the same pixels as the sticker's resource.
        assertTrue(sticker.sameAs(BitmapFactory.decodeResource(a.getResources(), a.stickerIds1[pos])));

        // Getphoto's image view then shows the bitmap now held in Const.old_bitmap, with the
        // sticker's centre in the middle and the blue background still at (3, 3).
        shadowOf(getphoto).receiveResult(shadowOf(getphoto).getNextStartedActivityForResult().intent,
                shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        Bitmap shown = ((BitmapDrawable) Getphoto.mainimg.getDrawable()).getBitmap();
        assertSame(Const.old_bitmap, shown);
        assertEquals(centre(sticker), centre(shown));
        assertEquals(Color.BLUE, shown.getPixel(3, 3));
    }

    @Test
    public void onlyMultiplesOfSixWaitAndOnlyWithANetwork() {
        StickerActivity1 a = open();
        // A sticker whose id is not a multiple of 6 returns at once with no dialog; with the
        // network off, even a multiple of 6 does.
        tap(a, position(a, false));
        assertNotNull(returned(a));
        assertNull(ShadowDialog.getLatestDialog());
        network(false);
        a = open();
        tap(a, position(a, true));
        assertNotNull(returned(a));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backReturnsZeroAndGetphotoKeepsItsPhoto() {
        Bitmap before = Const.old_bitmap;
        StickerActivity1 a = open();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        // Back sets "image" to the int 0 instead of image bytes; the default of -1 shows the extra
        // is present.
        assertEquals(0, result.getIntExtra("image", -1));
        shadowOf(getphoto).receiveResult(shadowOf(getphoto).getNextStartedActivityForResult().intent,
                shadowOf(a).getResultCode(), result);
        // Getphoto keeps the same bitmap object both in Const.old_bitmap and in its image view.
        assertSame(before, Const.old_bitmap);
        assertSame(before, ((BitmapDrawable) Getphoto.mainimg.getDrawable()).getBitmap());
    }

    /** Touch moves through the points, then lifts at the last. */
    static void trace(View v, int[]... pts) {
        long t = SystemClock.uptimeMillis();
        // Down at the first point, then a move at every point including the first, then a lift at
        // the last.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pts[0][0], pts[0][1], 0));
        for (int[] p : pts) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        int[] l = pts[pts.length - 1];
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, l[0], l[1], 0));
    }

    /** A square outline from (from,from), perSide steps of step px a side, ending just short of its start. */
    static int[][] square(int from, int step, int perSide) {
        // Example: square(20, 10, 6) gives to = 80 and 24 points, running (20,20) to (70,20),
        // (80,20) to (80,70), (80,80) to (30,80), (20,80) to (20,30), ending 10 px below the
        // start.
        int to = from + perSide * step;
        int[][] p = new int[4 * perSide][];
        for (int i = 0; i < perSide; i++) {
            p[i] = new int[]{from + i * step, from};
            p[perSide + i] = new int[]{to, from + i * step};
            p[2 * perSide + i] = new int[]{to - i * step, to};
            p[3 * perSide + i] = new int[]{from, to - i * step};
        }
        return p;
    }

    /** The host decodes the picked photo for real (Robolectric's own MediaStore shadow returns a blank 100x100). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
    }

    /** Picks the photo through the add button (no permission is held: camera denied, storage read not grantable) and opens the cut dialog on it. */
    private static CutActivityDialog cut(StickerActivity1 a, Bitmap photo) throws Exception {
        a.findViewById(R.id.addstick).performClick();
        // The add button must start an ACTION_PICK; a PNG of the photo is written to a temp file
        // and its file Uri delivered as the pick result.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) { photo.compress(Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The pick result opens the cut dialog, taken here as the latest dialog shown.
        return (CutActivityDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(shadows = RealMedia.class, qualifiers = "w411dp-h891dp-xxhdpi")
    public void theAddButtonCutsAGalleryPhotoAlongTheTracedOutline() throws Exception {
        StickerActivity1 a = open();
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        CutActivityDialog cut = cut(a, photo);
        assertTrue(cut.isShowing());
        // The dialog cuts from the same bitmap the picker stored in Const.stibmp.
        assertSame(Const.stibmp, CutActivityDialog.freecrop);
        ViewGroup canvas = cut.findViewById(R.id.canvas_relative_layout);
        // 24 points are more than twelve, so the lift closes the outline, as FreeCropView2Test
        // checks.
        trace(canvas.getChildAt(0), square(20, 10, 6));
        cut.findViewById(R.id.textViewDone).performClick();

        Bitmap sticker = returned(a);
        // Inside the square the photo's red survives; (10, 50) and (90, 90) lie outside it and
        // come back transparent.
        assertEquals(Color.RED, sticker.getPixel(50, 50));
        assertEquals(0, Color.alpha(sticker.getPixel(10, 50)));
        assertEquals(0, Color.alpha(sticker.getPixel(90, 90)));

        // A camera-size photo on a phone-size screen: the cut-out still fits in the result Intent (the binder's 1 MB).
        a = open();
        // Seeded opaque random noise hardly compresses, so its PNG comes close to the largest size
        // for its pixel count.
        int[] noise = new int[1000 * 1000];
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < noise.length; i++) noise[i] = 0xff000000 | random.nextInt();
        cut = cut(a, Bitmap.createBitmap(noise, 1000, 1000, Bitmap.Config.ARGB_8888));
        // square(10, 245, 4) spans 10 to 990 on each side with 16 points.
        trace(((ViewGroup) cut.findViewById(R.id.canvas_relative_layout)).getChildAt(0), square(10, 245, 4));
        cut.findViewById(R.id.textViewDone).performClick();
        // The byte count is checked before decoding and must stay under 1,000,000.
        assertTrue(shadowOf(a).getResultIntent().getByteArrayExtra("image").length < 1000 * 1000);
        assertNotNull(returned(a));
    }
}
