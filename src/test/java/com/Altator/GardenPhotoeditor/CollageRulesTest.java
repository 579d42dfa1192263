package com.Altator.GardenPhotoeditor;

import static com.Altator.GardenPhotoeditor.CollageHost.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.RectF;


import com.Altator.GardenPhotoeditor.grid.VeevLayout;
import com.Altator.GardenPhotoeditor.grid.VeevLayoutParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the collage rests on: layouts per photo count, their text form, the ratio sizing. */
@RunWith(RobolectricTestRunner.class)
public class CollageRulesTest {

    /** Every count the picker allows (2..30): distinct layouts of that many areas tiling the collage, surviving their info. */
    @Test
    public void everyPickableCountHasLayoutsThatTileAndSurviveTheirInfo() {
        for (int n = 2; n <= 30; n++) {
            List<VeevLayout> layouts = CollageUtils.getCollageLayouts(n);
            assertFalse(layouts.isEmpty());
            Set<String> infos = new HashSet<>();
            for (VeevLayout layout : layouts) {
                assertEquals(n, layout.getAreaCount());
                float sum = 0;
                for (int i = 0; i < n; i++) {
                    RectF r = layout.getArea(i);
                    assertTrue(r.left >= 0 && r.top >= 0 && r.right <= 1.0001f && r.bottom <= 1.0001f && !r.isEmpty());
                    sum += r.width() * r.height();
                }
                assertEquals(1f, sum, 0.001f);
                layout.setPadding(3.5f);
                layout.setRadian(7.25f);
                VeevLayout back = VeevLayoutParser.parse(layout.generateInfo());
                assertEquals(layout.generateInfo(), back.generateInfo());
                assertEquals(3.5f, back.getPadding(), 0);
                assertEquals(7.25f, back.getRadian(), 0);
                assertTrue(infos.add(layout.generateInfo()));
            }
        }
    }

    /** Picks ratio i of the Ratio list and returns the collage's {width, height} and the wrapper's {width, height}. */
    static int[] pickRatio(VeevCollageActivity a, int i) {
        click(a.findViewById(R.id.recycler_view_tools), 2);
        click(a.findViewById(R.id.recycler_view_ratio), i);
        idle(100);
        android.view.View wrapper = a.findViewById(R.id.constraint_layout_wrapper_collage_view);
        return new int[]{a.queShotGridView.getWidth(), a.queShotGridView.getHeight(), a.getResources().getDisplayMetrics().widthPixels, wrapper.getHeight()};
    }

    static VeevCollageActivity twoPhotos() throws Exception {
        return start(new ArrayList<>(Arrays.asList(photo("r0", 100, 100, Color.RED), photo("r1", 100, 100, Color.BLUE))));
    }

    /** A photo that cannot be loaded leaves its area to the others, as with fewer photos than areas. */
    @Test
    public void aPhotoThatFailsToLoadLeavesItsAreaToTheOthers() throws Exception {
        VeevCollageActivity a = start(new ArrayList<>(Arrays.asList(photo("r0", 100, 100, Color.RED), "/missing.png")));
        for (com.Altator.GardenPhotoeditor.grid.VeevGrid piece : a.queShotGridView.getQueShotGrids()) {
            assertEquals(Color.RED, picture(piece).getPixel(1, 1));
        }
    }

    /** Portrait: a tall ratio fills the wrapper's height unless that is wider than the screen; a wide one fills the width. */
    @Test
    public void ratioSizesTheCollageInsideTheWrapper() throws Exception {
        VeevCollageActivity a = twoPhotos();
        int[] s = pickRatio(a, 7); // 9:16, fits the height
        assertArrayEquals(new int[]{(int) (9 / 16f * s[3]), s[3]}, Arrays.copyOf(s, 2));
        s = pickRatio(a, 1); // 4:5, too wide at full height
        assertArrayEquals(new int[]{s[2], (int) (s[2] / 0.8f)}, Arrays.copyOf(s, 2));
        s = pickRatio(a, 8); // 16:9, fits the width
        assertArrayEquals(new int[]{s[2], (int) (s[2] / (16 / 9f))}, Arrays.copyOf(s, 2));
    }

    /** Landscape: a wide ratio too tall at full width fills the wrapper's height instead. */
    @Test
    @Config(qualifiers = "w480dp-h320dp")
    public void wideRatioTooTallForTheWrapperFillsItsHeight() throws Exception {
        VeevCollageActivity a = twoPhotos();
        int[] s = pickRatio(a, 0); // 1:1
        assertArrayEquals(new int[]{s[3], s[3]}, Arrays.copyOf(s, 2));
    }
}
