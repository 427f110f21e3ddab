/*
 * Lays items out in a grid whose column count follows the RecyclerView's width, with optional
 * spacing around each item. After the parent inflates the view, setupLayoutListeners adds a layout
 * listener that divides the width in dp by columnWidth and hands the result to applyColumnCount,
 * which resets the GridLayoutManager's span count on the UI thread. A second listener calls
 * trackView whenever the width changes, which re-runs the data query. A zero columnWidth or zero
 * spacing turns the matching feature off.
 */
package app.controller;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.framework.Logger;
import app.match.view.AutoColumnRecyclerView;
import app.ui.UiUtils;

/**
 * Grid controller that relies on RecyclerController.inflateView having installed a
 * GridLayoutManager, which applyColumnCount then resizes.
 */
public class AutoColumnController extends RecyclerController {
    public static final String TAG = "b";

    /**
     * Measured in dp, because it divides the dp width; 0 turns off automatic column counts.
     */
    public int columnWidth = 0;
    /**
     * Applied unchanged as pixel offsets on both the left and right of every item.
     */
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;

    /**
     * Leaves query null and all sizes at 0, so no column listener or spacing decoration is ever
     * added.
     */
    public AutoColumnController(Context context, LayoutInflater inflater) {
        super(context, inflater, null);
    }

    public AutoColumnController(Context context, LayoutInflater inflater, String query, int columnWidth, int horizontalSpacing, int verticalSpacing) {
        super(context, inflater, query);

        this.columnWidth = columnWidth;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public View inflateView(int layoutId, String recyclerId, CompassButtonBar bar) {
        View view = super.inflateView(layoutId, recyclerId, bar);
        // Must run after super.inflateView, since recyclerView is only assigned there.
        setupLayoutListeners();

        return view;
    }

    public void setupLayoutListeners() {
        // Column sizing and spacing are skipped for an AutoColumnRecyclerView, but the
        // width-change refresh below still applies to it.
        if (recyclerView != null && !(recyclerView instanceof AutoColumnRecyclerView)) {
            if (columnWidth > 0) {
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        int width = right - left;
                        int dpWidth = UiUtils.pxToDp(context, width);
                        // as many columns of the configured width as fit into the available width
                        int columnCount = dpWidth / columnWidth;

                        Logger.verbose(TAG, "got a width of " + width + "->" + dpWidth + " and will try to set " + columnCount + " columns " + columnWidth + "px each");
                        applyColumnCount(columnCount);
                    }
                });
            }

            if (verticalSpacing > 0 || horizontalSpacing > 0) {
                SpacingDecoration decoration = new SpacingDecoration(horizontalSpacing, verticalSpacing);
                recyclerView.addItemDecoration(decoration);
            }
        }

        // refresh whenever the width of the layout changes
        if (recyclerView != null) {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left != oldRight - oldLeft) {
                        trackView();
                    }
                }
            });
        }
    }

    public void applyColumnCount(int columnCount) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) lm;
                // Skips calls that would not change anything, and keeps 0 away from setSpanCount,
                // which GridLayoutManager rejects for values below 1.
                if (grid.getSpanCount() != columnCount && columnCount > 0) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            grid.setSpanCount(columnCount);
                            // Rebinds every item so that it is laid out under the new span count.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Gives each item the same margin on all sides, so adjacent items end up 2 × horizontal apart
     * and edge items horizontal from the border, e.g. 8 px gives 16 px gaps.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int horizontal;
        public final int vertical;

        public SpacingDecoration(int horizontal, int vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = horizontal;
            outRect.right = horizontal;
            outRect.top = vertical;
            outRect.bottom = vertical;
        }
    }
}
