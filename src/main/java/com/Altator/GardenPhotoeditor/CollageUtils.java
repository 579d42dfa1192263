package com.Altator.GardenPhotoeditor;

import android.graphics.RectF;

import com.Altator.GardenPhotoeditor.grid.VeevLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The collage layouts offered for a photo count. */
public class CollageUtils {

    /**
     * For count n (at least 1): a grid of rows, the same grid turned into columns, and for up to six
     * photos also one row and one column; each layout has n areas and none is listed twice.
     */
    public static List<VeevLayout> getCollageLayouts(int count) {
        int n = Math.max(1, count);
        int side = (int) Math.ceil(Math.sqrt(n));
        Map<String, VeevLayout> layouts = new LinkedHashMap<>();
        List<VeevLayout> all = new ArrayList<>();
        all.add(lines(n, side, false));
        all.add(lines(n, side, true));
        if (n <= 6) {
            all.add(lines(n, n, true));
            all.add(lines(n, n, false));
        }
        for (VeevLayout layout : all) {
            layouts.put(layout.generateInfo(), layout);
        }
        return new ArrayList<>(layouts.values());
    }

    /**
     * n areas in lines of perLine (the last line takes the rest and its areas grow to fill it); lines are
     * rows stacked top to bottom, or columns left to right when vertical.
     */
    private static VeevLayout lines(int n, int perLine, boolean vertical) {
        int count = (n + perLine - 1) / perLine;
        List<RectF> areas = new ArrayList<>();
        for (int line = 0; line < count; line++) {
            int cells = Math.min(perLine, n - line * perLine);
            float a0 = (float) line / count, a1 = (float) (line + 1) / count;
            for (int c = 0; c < cells; c++) {
                float b0 = (float) c / cells, b1 = (float) (c + 1) / cells;
                areas.add(vertical ? new RectF(a0, b0, a1, b1) : new RectF(b0, a0, b1, a1));
            }
        }
        return new VeevLayout(areas);
    }
}
