/*
 * Drives the collage screen under Robolectric to check what each tool of a selected piece does to
 * that piece's picture. setUp opens a two-photo collage of 240 x 160 four-quadrant pictures and
 * taps piece 0, so every test starts with a piece selected and the piece tool row showing.
 * pieceTool clicks one item of that row, and shown waits for a tool's fragment and its view. The
 * Replace test goes through the picker activity and answers its gallery pick with a content Uri
 * served by Media, whose static path the test sets first. Checks compare the piece's bitmap by
 * identity or by the colour of known corner pixels.
 */
package com.Altator.GardenPhotoeditor;

import static com.Altator.GardenPhotoeditor.CollageHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.assets.FilterFileAsset;
import com.Altator.GardenPhotoeditor.grid.VeevGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The tools of a selected collage piece: Replace, H flip, V flip, Rotate, Crop, Filter, Close. */
@RunWith(RobolectricTestRunner.class)
public class CollagePieceToolsTest {
    /**
     * Quadrant colours as photo lays them out: left-top R_, right-top G, left-bottom B,
     * right-bottom Y. A pixel near a corner therefore shows where that quadrant ended up after a
     * flip, rotation or crop.
     */
    static final int R_ = Color.RED, G = Color.GREEN, B = Color.BLUE, Y = Color.YELLOW;
    VeevCollageActivity a;
    VeevGrid piece;

    /** The host's MediaStore: every row is the one picked file. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; query reads it at
         * call time.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same answer whatever the Uri, selection or sort: a cursor with
            // the caller's columns and one row whose first value is path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Two photos give a second piece, whose bitmap must come through piece 0's tools
        // unchanged.
        a = start(new ArrayList<>(Arrays.asList(photo("q0", 240, 160, R_, G, B, Y), photo("q1", 240, 160, R_, G, B, Y))));
        // Tapping the centre of piece 0 must make it the handled piece; every test below relies on
        // it being selected.
        piece = tapPiece(a, 0);
        assertSame(piece, a.queShotGridView.getHandlingQueShotGrid());
    }

    /** Tool i of the piece row: 0 Replace, 1 H flip, 2 V flip, 3 Rotate, 4 Crop, 5 Filter, 6 Close. */
    void pieceTool(int i) {
        // Positions count from 0 in the collage tool row, in the order listed in the comment
        // above.
        click(a.findViewById(R.id.recycler_view_tools_collage), i);
    }

    <T extends Fragment> T shown(String tag) {
        // The fragment is findable by tag as soon as it is added, but its views exist only after
        // its view is created, so both must be non-null.
        until(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        // A further 100 ms lets work posted while the fragment started finish before the test
        // reads its views.
        idle(100);
        // Unchecked cast: the caller's T must match the fragment class behind the tag, otherwise
        // the ClassCastException surfaces at the caller's assignment.
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void replacePutsThePhotoPickedInTheGalleryIntoThePiece() throws Exception {
        // Both bitmaps are kept for identity checks: piece 0 must get a new one, and piece 1 must
        // keep this exact one.
        Bitmap before = picture(piece), other = picture(a.queShotGridView.getQueShotGrids().get(1));
        pieceTool(0);
        // Replace starts VeevPickerActivity; building it from that intent lets the test see the
        // ACTION_PICK it starts for a result.
        Intent started = shadowOf(a).getNextStartedActivity();
        VeevPickerActivity picker = Robolectric.buildActivity(VeevPickerActivity.class, started).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Media.path = photo("new", 90, 60, Color.MAGENTA);
        // Registers Media under the "media" authority so the content Uri below resolves to it.
        Robolectric.buildContentProvider(Media.class).create("media");
        // Answering the pick with a Uri under that authority sends the app's lookup to
        // Media.query, which returns Media.path.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertTrue(picker.isFinishing());
        // The new bitmap arrives only after background work, so the test waits for the identity to
        // change instead of checking at once.
        until(() -> picture(piece) != before);
        // Robolectric fakes MediaStore.Images.Media.getBitmap with a 100 x 100 picture.
        assertEquals(100, picture(piece).getWidth());
        // Only the tapped piece is replaced; piece 1 keeps its exact bitmap.
        assertSame(other, picture(a.queShotGridView.getQueShotGrids().get(1)));
    }

    @Test
    public void flipsMirrorAndRotateTurnsThePiecesPicture() {
        // w and h are taken before any tool, so after Rotate they describe the unturned picture.
        int w = picture(piece).getWidth(), h = picture(piece).getHeight();
        assertEquals(R_, picture(piece).getPixel(1, 1));
        // H flip swaps left and right: R_ G / B Y becomes G R_ / Y B, so (1, 1) reads G and the
        // bottom-right corner reads B.
        pieceTool(1);
        assertEquals(G, picture(piece).getPixel(1, 1));
        assertEquals(B, picture(piece).getPixel(w - 2, h - 2));
        // V flip then swaps the rows: G R_ / Y B becomes Y B / G R_, so the top-left reads Y and
        // the bottom-right R_.
        pieceTool(2);
        assertEquals(Y, picture(piece).getPixel(1, 1));
        assertEquals(R_, picture(piece).getPixel(w - 2, h - 2));
        // Rotate turns a quarter clockwise, so width and height swap; the new top-left is the old
        // bottom-left G and the new top-right is the old top-left Y.
        pieceTool(3);
        assertEquals(h, picture(piece).getWidth());
        assertEquals(w, picture(piece).getHeight());
        assertEquals(G, picture(piece).getPixel(1, 1));
        assertEquals(Y, picture(piece).getPixel(h - 2, 1));
    }

    @Test
    public void cropShowsThePieceAndTheTouchedRegionReplacesIt() {
        Bitmap p = picture(piece);
        pieceTool(4);
        CropFragment crop = shown("CropFragment");
        CropView view = crop.getView().findViewById(R.id.cropView);
        // Before any drag the crop frame covers the whole picture, so the cropped bitmap equals
        // the piece's picture.
        assertTrue(view.getCroppedBitmap().sameAs(p));
        int pad = view.getPaddingLeft(), vw = view.getWidth() - 2 * pad, vh = view.getHeight() - 2 * pad; // the picture is fitted inside the padding
        // The picture is scaled uniformly to fit the padded area and centred. Example: a 600 x 600
        // inner area and a 240 x 160 picture give scale 2.5, a 600 x 400 picture, left = pad and
        // top = pad + 100.
        float scale = Math.min(vw / (float) p.getWidth(), vh / (float) p.getHeight());
        float left = pad + (vw - p.getWidth() * scale) / 2, top = pad + (vh - p.getHeight() * scale) / 2;
        // Dragging the frame's top-left corner from the picture's top-left to the view's centre,
        // which is also the picture's centre, leaves the bottom-right quarter.
        touch(view, MotionEvent.ACTION_DOWN, left, top);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        crop.getView().findViewById(R.id.buttonOk).performClick();
        idle(100);
        Bitmap cut = picture(piece);
        // The crop is half the picture each way, within 1 px for rounding of the touch points, and
        // its top-left pixel comes from the Y quadrant.
        assertEquals(p.getWidth() / 2f, cut.getWidth(), 1);
        assertEquals(p.getHeight() / 2f, cut.getHeight(), 1);
        assertEquals(Y, cut.getPixel(1, 1));
        // OK both replaces the piece's picture and removes the crop fragment.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("CropFragment"));
    }

    @Test
    public void filterPreviewsOnTapSaveReplacesThePieceLeavingKeepsIt() {
        Bitmap p = picture(piece);
        pieceTool(5);
        FilterFragment filter = shown("FilterFragment");
        ImageView preview = filter.getView().findViewById(R.id.select_image_filter);
        // The preview starts on the piece's own bitmap object, not a copy.
        assertSame(p, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        RecyclerView thumbs = filter.getView().findViewById(R.id.recycler_view_filter);
        // One thumbnail for each entry of FilterFileAsset.FILTERS.
        assertEquals(FilterFileAsset.FILTERS.length, thumbs.getAdapter().getItemCount());
        click(thumbs, 0);
        Bitmap filtered = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The preview pixel must match filter 0 applied directly with FilterUtils, and must differ
        // from the red it started as.
        assertEquals(FilterUtils.getBitmapWithFilter(p, FilterFileAsset.FILTERS[0]).getPixel(1, 1), filtered.getPixel(1, 1));
        assertNotEquals(R_, filtered.getPixel(1, 1));
        // Previewing alone leaves the piece's bitmap untouched.
        assertSame(p, picture(piece));
        filter.getView().findViewById(R.id.imageViewSaveFilter).performClick();
        idle(100);
        // Save carries the filtered look into the piece.
        assertEquals(filtered.getPixel(1, 1), picture(piece).getPixel(1, 1));
        Bitmap saved = picture(piece);
        pieceTool(5);
        filter = shown("FilterFragment");
        // Second visit: previewing filter 4 and then closing must leave the saved bitmap in place,
        // checked by identity below.
        click(filter.getView().findViewById(R.id.recycler_view_filter), 4);
        filter.getView().findViewById(R.id.imageViewCloseFilter).performClick();
        idle(100);
        assertSame(saved, picture(piece));
    }

    @Test
    public void closeUnselectsThePiece() {
        // Close is the last of the seven tools; it clears the handled piece and swaps the piece
        // tool row for the main tool row.
        pieceTool(6);
        assertNull(a.queShotGridView.getHandlingQueShotGrid());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler_view_tools).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view_tools_collage).getVisibility());
    }
}
