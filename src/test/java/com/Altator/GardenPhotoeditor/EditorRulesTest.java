/*
 * Calls the filter engine, the overlay lists and SystemUtil directly on a 40 x 30 colourful
 * bitmap, without opening any screen. Because that bitmap has no grey pixels, a grey pixel shows a
 * filter acted, and sameAs shows a rule left it alone. The blend test registers an image-loading
 * callback on CGENativeLibrary through a static call and sets it back to null before its last
 * check.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import com.Altator.GardenPhotoeditor.assets.FilterFileAsset;
import com.Altator.GardenPhotoeditor.assets.OverlayFileAsset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.nativePort.CGENativeLibrary;

/** The rules the editor's tools rest on: the filter engine's rules as the lists use them, EXIF turning. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    private final Bitmap photo = EditorTest.photo(40, 30);

    @Test
    public void filterRulesGreyAndIntensityMixes() {
        // FILTERS[0] at intensity 1 turns the pixel grey, with all three channels equal.
        Bitmap grey = CGENativeLibrary.filterImage_MultipleEffects(photo, FilterFileAsset.FILTERS[0], 1f);
        int p = grey.getPixel(10, 20), q = photo.getPixel(10, 20);
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
        // Intensity 0 gives back the picture as it was; 0.5 mixes evenly, so its red lies within 1
        // of the average of the grey and original reds.
        assertTrue(CGENativeLibrary.filterImage_MultipleEffects(photo, FilterFileAsset.FILTERS[0], 0f).sameAs(photo));
        int half = CGENativeLibrary.filterImage_MultipleEffects(photo, FilterFileAsset.FILTERS[0], .5f).getPixel(10, 20);
        assertEquals((Color.red(p) + Color.red(q)) / 2f, Color.red(half), 1f);
        // The filter list builds fourteen preview bitmaps from the photo.
        assertEquals(14, FilterFileAsset.getListBitmapFilter(photo).size());
    }

    @Test
    public void blendRulesUseTheRegisteredImageAndAreSkippedWithoutIt() {
        Bitmap top = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        top.eraseColor(Color.rgb(250, 40, 10));
        boolean[] handedBack = {false};
        CGENativeLibrary.setLoadImageCallback(new CGENativeLibrary.LoadImageCallback() {
            @Override
            public Bitmap loadImage(String name, Object arg) {
                // Only "effect_1.png" is supplied; any other name gets null.
                return name.equals("effect_1.png") ? top : null;
            }

            @Override
            public void loadImageOK(Bitmap bmp, Object arg) {
                handedBack[0] = true;
            }
        }, null);
        String[][] tabs = {OverlayFileAsset.OVERLAY_EFFECTS, OverlayFileAsset.COLOR_EFFECTS, OverlayFileAsset.HARDMIX_EFFECTS,
                OverlayFileAsset.DODGE_EFFECTS, OverlayFileAsset.HUE_EFFECTS, OverlayFileAsset.BURN_EFFECTS};
        for (String[] rules : tabs) {
            assertEquals(4, rules.length);
            // Each blend tab has four rules; the first must change the picture, its image being
            // supplied by the callback.
            assertTrue(!CGENativeLibrary.filterImage_MultipleEffects(photo, rules[0], 1f).sameAs(photo));
            // An image the callback cannot supply leaves the picture as it is.
            assertTrue(CGENativeLibrary.filterImage_MultipleEffects(photo, rules[1], 1f).sameAs(photo));
        }
        // The engine handed the loaded image back through loadImageOK.
        assertTrue(handedBack[0]);
        assertNotEquals(OverlayFileAsset.getListBitmapHueEffect(photo).get(0).getPixel(5, 5), photo.getPixel(5, 5));
        CGENativeLibrary.setLoadImageCallback(null, null);
        // With the callback removed, even the first overlay rule leaves the picture unchanged.
        assertTrue(CGENativeLibrary.filterImage_MultipleEffects(photo, OverlayFileAsset.OVERLAY_EFFECTS[0], 1f).sameAs(photo));
    }

    @Test
    public void rotateBitmapTurnsByExifOrientation() {
        // ORIENTATION_NORMAL returns the same object; ROTATE_90 swaps 40 x 30 into 30 x 40.
        assertSame(photo, SystemUtil.rotateBitmap(photo, ExifInterface.ORIENTATION_NORMAL));
        Bitmap turned = SystemUtil.rotateBitmap(photo, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(30, turned.getWidth());
        assertEquals(40, turned.getHeight());
        // Clockwise: the top-left corner goes to the top-right.
        assertEquals(photo.getPixel(0, 0), turned.getPixel(29, 0));
    }
}
