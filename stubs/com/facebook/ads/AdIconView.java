// Stand-in for the Audience Network SDK's AdIconView (ad service, not rebuilt): a plain dark grey view where the ad icon would show.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }
}
