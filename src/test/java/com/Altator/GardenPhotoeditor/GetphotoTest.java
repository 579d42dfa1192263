/*
 * Opens Getphoto on a 90x60 blue bitmap placed in Const.old_bitmap, with Const.editval reset to 0
 * first, and checks that the save button starts PhotoShareActivity and passes on that same bitmap
 * object through Const.finalimg.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GetphotoTest {
    private Getphoto activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        Const.editval = 0;
        Const.old_bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        Const.old_bitmap.eraseColor(Color.BLUE);
        activity = Robolectric.setupActivity(Getphoto.class);
        shadow = shadowOf(activity);
    }

    @Test
    public void nextSharesThePhoto() {
        activity.findViewById(R.id.save).performClick();
        assertEquals(PhotoShareActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // assertSame: the very object is passed on, not a copy.
        assertSame(Const.old_bitmap, Const.finalimg);
    }
}
