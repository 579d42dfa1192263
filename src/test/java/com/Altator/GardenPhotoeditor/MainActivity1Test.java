/*
 * Tests the start screen's three entries. Edit and get-photo both send ACTION_PICK on the external
 * images URI. pickThrough answers that pick with a file uri and returns whatever the screen starts
 * next, and the tests then check the bitmap the screen stored in the static Const fields. The
 * collage entry starts the picker with limits of 9 and 2.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    /** A PNG on disk, answered to the gallery pick as the host would: its uri in the result data. */
    static Uri photo(int width, int height) throws Exception {
        // A solid colour lets a single pixel read back identify the decoded photo.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 160, 60));
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Clicks the entry, checks the pick intent, feeds the result back, and returns the next
     * started activity, which is null if nothing started.
     */
    static Intent pickThrough(int buttonId, Uri picked) {
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(buttonId).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void editEntryOpensTheEditorOnThePickedPhoto() throws Exception {
        // Set to 1 first so the final check shows that the edit entry resets it to 0.
        Const.editval = 1;
        Intent started = pickThrough(R.id.edit_photo, photo(40, 30));
        assertEquals(Editor.class.getName(), started.getComponent().getClassName());
        // At 40 px wide the photo is below the cap and keeps its size.
        assertEquals(40, Const.bmp_view.getWidth());
        assertEquals(Color.rgb(30, 160, 60), Const.bmp_view.getPixel(5, 5));
        assertEquals(0, Const.editval);
    }

    @Test
    public void largePhotosAreCappedAt1280() throws Exception {
        // 2560x1000 is scaled to 1280 wide, and the height follows the aspect ratio: 1000 × 1280 /
        // 2560 = 500.
        pickThrough(R.id.edit_photo, photo(2560, 1000));
        assertEquals(1280, Const.bmp_view.getWidth());
        assertEquals(500, Const.bmp_view.getHeight());
    }

    @Test
    public void getPhotoEntryOpensGetphotoOnThePickedPhoto() throws Exception {
        Intent started = pickThrough(R.id.get_photo, photo(20, 50));
        assertEquals(Getphoto.class.getName(), started.getComponent().getClassName());
        // The get-photo entry stores its bitmap in old_bitmap rather than bmp_view.
        assertEquals(50, Const.old_bitmap.getHeight());
    }

    @Test
    public void cancelledOrUnreadablePickOpensNothing() throws Exception {
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.edit_photo).performClick();
        Intent pick = shadow.getNextStartedActivity();
        // A cancelled pick with no data starts nothing, and neither does an OK result pointing at
        // a file that cannot be read.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        activity.findViewById(R.id.get_photo).performClick();
        pick = shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such.png"))));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void collageEntryOpensThePickerWithItsLimits() {
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        activity.findViewById(R.id.collage).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePickerActivity1.class.getName(), started.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails these checks.
        assertEquals(9, started.getIntExtra(ImagePickerActivity1.KEY_LIMIT_MAX_IMAGE, 0));
        assertEquals(2, started.getIntExtra(ImagePickerActivity1.KEY_LIMIT_MIN_IMAGE, 0));
    }
}
