package com.Altator.GardenPhotoeditor.preference;

import android.content.Context;

/** The app's small saved settings. */
public class Preference {

    private static final String NAME = "preference";

    /** Saves the soft keyboard height (0 when unknown). */
    public static void setKeyboard(Context context, int height) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt("keyboard", height).apply();
    }
}
