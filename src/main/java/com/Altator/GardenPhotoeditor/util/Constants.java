package com.Altator.GardenPhotoeditor.util;

import java.util.Arrays;
import java.util.List;

public class Constants {
    /** File name endings of the images the collage picker lists (compared case-sensitively). */
    public static final List<String> FORMAT_IMAGE = Arrays.asList(".jpg", ".jpeg", ".png", ".webp",
            ".JPG", ".JPEG", ".PNG", ".WEBP");
}
