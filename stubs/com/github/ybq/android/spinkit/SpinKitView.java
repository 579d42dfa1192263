/* Stand-in for the loading-spinner library, which no registry serves here; it draws one plain shape. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** An indeterminate ProgressBar showing a plain sprite. */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(SpriteFactory.create(Style.CIRCLE));
    }
}
