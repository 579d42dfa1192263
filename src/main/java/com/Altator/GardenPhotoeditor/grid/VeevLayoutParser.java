/*
 * Splits the text on "|". Part 0 gives padding and radian, and each later part gives one
 * fractional area. The layout is built from the areas and then takes the head values.
 */
package com.Altator.GardenPhotoeditor.grid;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Rebuilds a VeevLayout from the text VeevLayout.generateInfo() gives. */
public class VeevLayoutParser {

    public static VeevLayout parse(String info) {
        String[] parts = info.split("\\|");
        List<RectF> areas = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            String[] v = parts[i].split(",");
            // Each area part needs four comma-separated numbers; fewer parts or non-numeric text
            // make parsing throw.
            areas.add(new RectF(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3])));
        }
        VeevLayout layout = new VeevLayout(areas);
        String[] head = parts[0].split(" ");
        layout.setPadding(Float.parseFloat(head[0]));
        layout.setRadian(Float.parseFloat(head[1]));
        return layout;
    }
}
