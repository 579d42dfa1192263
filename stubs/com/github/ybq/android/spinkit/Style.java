/* Stand-in for the loading-spinner library, which no registry serves here; it draws one plain shape. */
package com.github.ybq.android.spinkit;

/** Spinner styles; every one looks the same here. */
public enum Style {
    ROTATING_PLANE, DOUBLE_BOUNCE, WAVE, WANDERING_CUBES, PULSE, CHASING_DOTS, THREE_BOUNCE,
    CIRCLE, CUBE_GRID, FADING_CIRCLE, FOLDING_CUBE, ROTATING_CIRCLE, MULTIPLE_PULSE
}
