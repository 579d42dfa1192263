/*
 * Tests the share screen, which works on the finished picture in Const.finalimg. Share starts a
 * chooser wrapping ACTION_SEND whose stream is a content uri from the app's FileProvider, and the
 * test reads the picture back through the content resolver. The back control starts the start
 * screen and finishes.
 */
package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    @Test
    public void sharesTheFinalPictureAsAContentUri() throws Exception {
        // The host installs the app's FileProvider; Robolectric leaves that to the test.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.Altator.GardenPhotoeditor";
        // FileProvider refuses to attach unless uri permissions are granted.
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        // The 12 px width and red colour identify the picture after the round trip.
        Const.finalimg = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        Const.finalimg.eraseColor(Color.RED);
        PhotoShareActivity activity = Robolectric.setupActivity(PhotoShareActivity.class);
        activity.findViewById(R.id.shareBtn).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.Altator.GardenPhotoeditor", uri.getAuthority());
        // Resolves through the FileProvider to the file the activity wrote.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(12, shared.getWidth());
            assertEquals(Color.RED, shared.getPixel(3, 3));
        }
    }

    @Test
    public void homeGoesBackToTheStartScreen() {
        // The screen needs a picture in Const.finalimg, as in the share test.
        Const.finalimg = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        PhotoShareActivity activity = Robolectric.setupActivity(PhotoShareActivity.class);
        activity.findViewById(R.id.back).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), started.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
