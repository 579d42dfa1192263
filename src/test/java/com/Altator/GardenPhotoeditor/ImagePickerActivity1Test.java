/*
 * Robolectric tests for the image picker. setUp writes six small PNGs into a DCIM folder under the
 * app's files dir and serves some of them through a fake MediaStore provider. It also grants read
 * permission and queues background work onto the main looper. Each test opens the picker, usually
 * through the start screen's collage button, then drains queued work with idle() and reads the
 * album grid, the photo grid, the selection strip, toasts and started intents. The static rows
 * array is shared with the provider, so a test that replaces it must do so before opening the
 * picker.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Altator.GardenPhotoeditor.model.ImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivity1Test {
    /**
     * Folder that file() writes into and that the provider resolves its paths against; setUp sets
     * it again before each test.
     */
    static File root;
    /** MediaStore rows (folder, file, and a bucket name when it is not the folder's) the host's provider serves. */
    static String[][] rows;

    /** The device's MediaStore, as the host serves it for the files the test made. */
    public static class Media extends ContentProvider {
        /**
         * Returning true marks the provider as created, so buildContentProvider hands back a
         * working instance.
         */
        public boolean onCreate() { return true; }
        /**
         * Ignores the selection, arguments and sort order, and returns one row per rows entry in
         * array order, so any ordering the picker shows is its own.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // Fills the columns in projection order as absolute path, file name, bucket and
            // folder, so it assumes the picker asks for four columns in that order. For example,
            // {"art","p.jpg","Art"} gives .../DCIM/art/p.jpg with bucket "Art", and a null third
            // entry gives a null bucket.
            for (String[] r : rows) c.addRow(new Object[]{new File(root, r[0] + "/" + r[1]).getAbsolutePath(), r[1], r.length > 2 ? r[2] : r[0], r[0]});
            return c;
        }
        /**
         * The picker only queries, so the other operations return empty results.
         */
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a non-empty 8x8 PNG at root/path, creating its folders, and stamps the modification
     * time that the date ordering is checked against.
     */
    static File file(String path, long modified) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs after the stream is closed, so the write cannot move the timestamp afterwards.
        f.setLastModified(modified);
        return f;
    }

    /**
     * Each of the ten rounds sleeps briefly so real threads can progress, advances the paused main
     * looper by 100 ms and settles async tasks. That is about a second of looper time, enough for
     * chained loads to finish.
     */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AsyncTasks.settle();
        }
    }

    @Before
    public void setUp() throws Exception {
        root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        // Camera's times are b 3e6 > c 2e6 > a 1e6, so newest first reads b,c,a, and art's q 2e6
        // sorts before p 1e6.
        file("Camera/a.jpg", 1000000L);
        file("Camera/b.jpg", 3000000L);
        file("Camera/c.jpg", 2000000L);
        file("Zoo/z.png", 1000000L);
        file("art/p.jpg", 1000000L);
        file("art/q.jpg", 2000000L);
        // Folder times are set after their files because adding a file to a folder updates the
        // folder's time. They give the date order Zoo > Camera > art.
        new File(root, "art").setLastModified(1000000L);
        new File(root, "Camera").setLastModified(2000000L);
        new File(root, "Zoo").setLastModified(3000000L);
        // c.jpg and q.jpg are on disk but have no row, yet the tests expect them in the photo
        // grid, so photos come from the album folder on disk while the rows name the albums.
        rows = new String[][]{{"Camera", "b.jpg"}, {"Camera", "a.jpg"}, {"Zoo", "z.png"}, {"art", "p.jpg"}};
        // Registers Media under the "media" authority that MediaStore URIs use, so the picker's
        // queries reach it.
        Robolectric.buildContentProvider(Media.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Background work runs after the current main-thread work, as a device's slower scan does (the
        // picker's own threads would otherwise race its onCreate).
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
    }

    /** The picker as the start screen's collage button opens it. */
    private ImagePickerActivity1 open() {
        // The collage click only records the intent, and popping it gives the picker the same
        // limit extras the start screen sends (9 and 2).
        MainActivity1 main = Robolectric.setupActivity(MainActivity1.class);
        main.findViewById(R.id.collage).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private ImagePickerActivity1 open(Intent intent) {
        // setup() runs create, start and resume; idle() then lets the loads that were posted
        // during onCreate run.
        ImagePickerActivity1 a = Robolectric.buildActivity(ImagePickerActivity1.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Joins the adapter's item names in adapter order, for example "Camera,Zoo,art".
     */
    private static String names(ImagePickerActivity1 a, int grid) {
        GridView g = a.findViewById(grid);
        String[] n = new String[g.getAdapter().getCount()];
        for (int i = 0; i < n.length; i++) n[i] = ((ImageModel) g.getAdapter().getItem(i)).getName();
        return String.join(",", n);
    }

    /**
     * Clicks photo-grid children in the given order; repeating a position picks the same photo
     * again.
     */
    private static void tapPhoto(ImagePickerActivity1 a, int... positions) {
        GridView g = a.findViewById(R.id.gridViewListAlbum);
        for (int p : positions) g.getChildAt(p).performClick();
    }

    /**
     * Picks item choice in the latest alert dialog, idles so the reordered lists reload, and
     * checks that the dialog closed itself.
     */
    private static void sort(ImagePickerActivity1 a, int button, int choice) {
        a.findViewById(button).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(choice);
        idle();
        assertFalse(d.isShowing());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void listsTheAlbumsAndTheFirstAlbumsPhotosNewestFirst() {
        ImagePickerActivity1 a = open();
        // Albums keep the provider's row order by default.
        assertEquals("Camera,Zoo,art", names(a, R.id.gridViewAlbum));
        assertEquals("b.jpg,c.jpg,a.jpg", names(a, R.id.gridViewListAlbum));
        ((GridView) a.findViewById(R.id.gridViewAlbum)).getChildAt(2).performClick();
        idle();
        assertEquals("q.jpg,p.jpg", names(a, R.id.gridViewListAlbum));
    }

    @Test
    public void aPhotoWhosePathLacksItsAlbumNameLeavesTheOtherAlbumsListed() {
        // The Zoo row's null bucket and the p.jpg row's "Art" bucket do not appear in their paths
        // (the folder is lower-case art). Only those rows are dropped, so q.jpg's row still lists
        // art.
        rows = new String[][]{{"Camera", "b.jpg"}, {"Zoo", "z.png", null}, {"art", "p.jpg", "Art"}, {"art", "q.jpg"}};
        assertEquals("Camera,art", names(open(), R.id.gridViewAlbum));
    }

    @Test
    public void tappingAnotherAlbumWhileOneLoadsShowsOnlyTheLastOnesPhotos() {
        ImagePickerActivity1 a = open();
        GridView albums = a.findViewById(R.id.gridViewAlbum);
        // Zoo and then art are tapped before any idle, so both loads are pending and only art's
        // result may end up shown.
        albums.getChildAt(1).performClick();
        albums.getChildAt(2).performClick();
        idle();
        assertEquals("q.jpg,p.jpg", names(a, R.id.gridViewListAlbum));
    }

    @Test
    public void picksFillTheStripUpToTheLimitAndDeleteRemovesOne() {
        ImagePickerActivity1 a = open();
        LinearLayout strip = a.findViewById(R.id.layoutListItemSelect);
        TextView count = a.findViewById(R.id.txtTotalImage);
        // Positions 0, 1 and 2 are b, c and a, followed by six repeats of b; duplicates count,
        // which reaches the maximum of 9.
        tapPhoto(a, 0, 1, 2, 0, 0, 0, 0, 0, 0);
        assertEquals(9, strip.getChildCount());
        assertEquals("9 images selected", count.getText().toString());
        // A tenth pick is refused with a toast and the strip stays at 9.
        tapPhoto(a, 1);
        assertEquals("Limit 9 images", toast());
        assertEquals(9, strip.getChildCount());
        // Strip child 1 is the only c.jpg pick, so after the delete the static listItemSelect
        // holds no c.jpg.
        strip.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        assertEquals(8, strip.getChildCount());
        assertEquals("8 images selected", count.getText().toString());
        for (ImageModel m : ImagePickerActivity1.listItemSelect) assertNotEquals("c.jpg", m.getName());
    }

    @Test
    public void doneNeedsTheMinimumThenOpensTheCollageWithThePathsInPickingOrder() {
        ImagePickerActivity1 a = open();
        // One pick is below the minimum of 2, so Done toasts and starts nothing.
        tapPhoto(a, 2);
        a.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select at lease 2 images", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Adds c then b after a, so the extras must list a, c, b in picking order rather than grid
        // order.
        tapPhoto(a, 1, 0);
        a.findViewById(R.id.btnDone).performClick();
        Intent collage = shadowOf(a).getNextStartedActivity();
        assertEquals(VeevCollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(Arrays.asList(new File(root, "Camera/a.jpg").getPath(), new File(root, "Camera/c.jpg").getPath(),
                new File(root, "Camera/b.jpg").getPath()), collage.getStringArrayListExtra(ImagePickerActivity1.KEY_DATA_RESULT));
    }

    @Test
    public void theSortDialogsOrderAlbumsAndPhotosByNameDateAndCount() {
        ImagePickerActivity1 a = open();
        // Name order puts art before Camera, so the comparison ignores case.
        sort(a, R.id.btnSort, 0);
        assertEquals("art,Camera,Zoo", names(a, R.id.gridViewAlbum));
        // Date order is newest first: Zoo 3e6, Camera 2e6, art 1e6.
        sort(a, R.id.btnSort, 1);
        assertEquals("Zoo,Camera,art", names(a, R.id.gridViewAlbum));
        // Count order is largest first: Camera has 3 images, art 2 and Zoo 1.
        sort(a, R.id.btnSort, 2);
        assertEquals("Camera,art,Zoo", names(a, R.id.gridViewAlbum));
        sort(a, R.id.btnSortPhoto, 0);
        assertEquals("a.jpg,b.jpg,c.jpg", names(a, R.id.gridViewListAlbum));
        sort(a, R.id.btnSortPhoto, 1);
        assertEquals("b.jpg,c.jpg,a.jpg", names(a, R.id.gridViewListAlbum));
        sort(a, R.id.btnSortPhoto, 2); // a photo's "folder" is the file itself: no images in it, order kept
        assertEquals("b.jpg,c.jpg,a.jpg", names(a, R.id.gridViewListAlbum));
    }

    @Test
    public void backAsksFirstThenGoesHome() {
        ImagePickerActivity1 a = open();
        // Back shows the custom dialog. button1 declines, leaving the picker open with nothing
        // started, and button confirms, starting the start screen and finishing.
        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page ?", ((TextView) ask.findViewById(R.id.textView)).getText().toString());
        ask.findViewById(R.id.button1).performClick();
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyVisibleNonEmptyImageFilesOfTheAlbumAreListed() throws Exception {
        // Only U.PNG qualifies: the extension check ignores case, while the hidden file, the text
        // file, the GIF, a directory named sub.jpg and the zero-byte empty.jpg are skipped.
        file("Mix/U.PNG", 1000L);
        file("Mix/.hidden.jpg", 1000L);
        file("Mix/notes.txt", 1000L);
        file("Mix/clip.gif", 1000L);
        new File(root, "Mix/sub.jpg").mkdirs();
        new File(root, "Mix/empty.jpg").createNewFile();
        rows = new String[][]{{"Mix", "U.PNG"}};
        assertEquals("U.PNG", names(open(), R.id.gridViewListAlbum));
    }

    @Test
    public void folderSizeCountsTheImageFilesDirectlyInside() throws Exception {
        // Count holds only an image inside a subfolder and a text file, so it counts 0. A missing
        // path, a plain file and null also give 0.
        file("Count/sub/x.jpg", 1000L);
        file("Count/notes.txt", 1000L);
        File folder = new File(root, "Camera");
        assertEquals(3, ImagePickerActivity1.countImageFiles(folder));
        assertEquals(0, ImagePickerActivity1.countImageFiles(new File(root, "Count")));
        assertEquals(0, ImagePickerActivity1.countImageFiles(new File(root, "none")));
        assertEquals(0, ImagePickerActivity1.countImageFiles(new File(folder, "a.jpg")));
        assertEquals(0, ImagePickerActivity1.countImageFiles(null));
    }

    @Test
    public void theLimitsComeFromTheExtrasAndImpossibleOnesClose() {
        // Each open copies this base intent so extras from one open do not carry into the next.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity1.class);
        ImagePickerActivity1 a = open(new Intent(intent).putExtra(ImagePickerActivity1.KEY_LIMIT_MAX_IMAGE, 3)
                .putExtra(ImagePickerActivity1.KEY_LIMIT_MIN_IMAGE, 3));
        // Two picks against a minimum of 3 fail Done; two more make four, and the fourth is
        // refused with "Limit 3 images".
        tapPhoto(a, 0, 1);
        a.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select at lease 3 images", toast());
        tapPhoto(a, 2, 0);
        assertEquals("Limit 3 images", toast());
        assertFalse(a.isFinishing());
        // A maximum below the minimum finishes the picker at once, and so does a minimum of 0.
        assertTrue(open(new Intent(intent).putExtra(ImagePickerActivity1.KEY_LIMIT_MAX_IMAGE, 2)
                .putExtra(ImagePickerActivity1.KEY_LIMIT_MIN_IMAGE, 3)).isFinishing());
        assertTrue(open(new Intent(intent).putExtra(ImagePickerActivity1.KEY_LIMIT_MIN_IMAGE, 0)).isFinishing());
    }
}
