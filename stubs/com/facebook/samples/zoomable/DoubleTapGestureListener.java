// Stand-in for Fresco's sample DoubleTapGestureListener (the samples are not published): the tap
// listener of a ZoomableDraweeView; without pinch zoom, a double tap changes nothing.
package com.facebook.samples.zoomable;

import android.view.GestureDetector;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView draweeView;

    public DoubleTapGestureListener(ZoomableDraweeView zoomableDraweeView) {
        draweeView = zoomableDraweeView;
    }
}
