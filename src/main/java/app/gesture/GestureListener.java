package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the compass and paging views: a horizontal fling to the left calls
 * onSwipeLeft (next), one to the right calls onSwipeRight (previous). Other touches are left to
 * the view, so clicks and scrolling still reach it.
 */
public class GestureListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Mostly vertical moves belong to the scrolling view.
                if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                if (dx < 0) {
                    onSwipeLeft();
                } else {
                    onSwipeRight();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** The content moves left: show the next entry. */
    public void onSwipeLeft() {
    }

    /** The content moves right: show the previous entry. */
    public void onSwipeRight() {
    }
}
