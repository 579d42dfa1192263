/* Stand-in for the loading-spinner library, which no registry serves here; it draws one plain shape. */
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {

    public static Sprite create(Style style) {
        return new Sprite();
    }
}
