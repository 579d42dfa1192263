package com.Altator.GardenPhotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.Altator.GardenPhotoeditor.HVDactivities.StickerActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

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

    private Intent openStickers() {
        activity.findViewById(R.id.buttonSticker).performClick();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(StickerActivity1.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void editOpensTheEditorInImportMode() {
        activity.findViewById(R.id.edit_photo).performClick();
        assertEquals(Editor.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Const.editval);
        assertSame(Const.old_bitmap, Const.bmp_view);
    }

    @Test
    public void aReturnedStickerIsDrawnOntoThePhoto() {
        Bitmap sticker = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sticker.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadow.receiveResult(openStickers(), Activity.RESULT_OK, new Intent().putExtra("image", png.toByteArray()));

        assertEquals(Color.RED, Const.old_bitmap.getPixel(45, 30));
        assertEquals(Color.BLUE, Const.old_bitmap.getPixel(5, 5));
        assertSame(Const.old_bitmap, ((BitmapDrawable) Getphoto.mainimg.getDrawable()).getBitmap());
    }

    @Test
    public void backFromTheStickerPickerLeavesThePhoto() {
        Bitmap before = Const.old_bitmap;
        shadow.receiveResult(openStickers(), Activity.RESULT_OK, new Intent().putExtra("image", 0));
        assertSame(before, Const.old_bitmap);
    }

    @Test
    public void nextSharesThePhoto() {
        activity.findViewById(R.id.save).performClick();
        assertEquals(PhotoShareActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertSame(Const.old_bitmap, Const.finalimg);
    }
}
