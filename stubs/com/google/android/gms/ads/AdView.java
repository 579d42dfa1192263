/* Stand-in for the ad service SDK, which no registry serves here; there is no ad server, so nothing is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty view: it draws nothing and takes no room unless the layout fixes its size. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /** Does nothing: no ad is ever loaded. */
    public void loadAd(AdRequest request) {
    }
}
