// Stand-in for Google Mobile Ads' MediaView (an ad service, not rebuilt): the frame a native ad's main image
// or video goes into (the blank stand-in ad has none, so it stays empty).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
