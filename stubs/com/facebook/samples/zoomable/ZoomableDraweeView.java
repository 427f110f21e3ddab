// Stand-in for Fresco's sample ZoomableDraweeView (the samples are not published): a drawee view
// that shows the image as SimpleDraweeView does, without pinch zoom.
package com.facebook.samples.zoomable;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {
    public ZoomableDraweeView(Context context) {
        super(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
