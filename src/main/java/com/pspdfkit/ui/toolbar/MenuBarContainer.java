package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.ResourceUtils;

import java.util.List;

/**
 * A container layout for a {@link MenuBar} that is placed in an {@link AbstractToolbar}.
 */
public class MenuBarContainer extends ViewGroup {

    /**
     * The edge length in pixels for the fading edges of the scroll views.
     */
    public final int fadingEdgeLength;

    /**
     * The contained {@link MenuBar}.
     */
    @NonNull
    public final MenuBar menuBar;

    /**
     * The background color to be used when drawing the background of the {@link MenuBar}.
     */
    @ColorInt
    public int backgroundColor;

    /*
     * We actually need two different behaviours for this class, so that we have a dynamic implementation that is
     * either a HorizontalScrollView for the top toolbar or a ScrollView for the left (or some other) contextual toolbar.
     *
     * It seems that we cannot really subclass both or use some sort of multi inheritance shenanigans to make this possible,
     * so we ended up with the following solution. We change the programmatically defined HorizontalScrollView/ScrollView
     * to a visible contained View for this ViewGroup based on the position of the containing AbstractToolbar.
     *
     * This should make it feel like the parent view is either a HorizontalScrollView or a ScrollView, while there are no
     * problems with multi inheritance.
     */

    /**
     * The current {@link HorizontalScrollView} that is added to the parent {@link MenuBarContainer} when the parent {@link AbstractToolbar}
     * is placed in the top position.
     * <p>
     * It is reused to avoid allocating a new {@link HorizontalScrollView} every time the toolbar is moved around.
     */
    public HorizontalScrollView horizontalScroll;

    /**
     * The current {@link ScrollView} that is added to the parent {@link MenuBarContainer} when the parent {@link AbstractToolbar}
     * is placed in any position but the top.
     * <p>
     * It is reused to avoid allocating a new {@link ScrollView} every time the toolbar is moved around.
     */
    public ScrollView verticalScroll;

    /**
     * Delegates with no attributes, so the MenuBar is also created without them.
     */
    public MenuBarContainer(Context context) {
        this(context, null);
    }

    public MenuBarContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The MenuBar gets the same attributes and style as this container. It is created once and
     * later moved between the two scroll views, never re-created.
     */
    public MenuBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menuBar = new MenuBar(context, attrs, defStyleAttr);
        menuBar.setIsSubmenu(true);
        // Converted from 48 dp once at construction. Both scroll views use this length for their
        // fading edges.
        fadingEdgeLength = ResourceUtils.dpToPx(getContext(), 48);
    }


    /**
     * Shows the {@link MenuBar} contained in this container.
     *
     * @param animated {@code true} to show the bar using an animation, {@code false} to immediately show the bar.
     */
    public io.reactivex.c_2 showMenuBar(boolean animated) {
        // Returns whatever MenuBar.show returns for the contained bar.
        return menuBar.show(animated);
    }

    /**
     * Hides the {@link MenuBar} contained in this container.
     *
     * @param animated {@code true} to hide the bar using an animation, {@code false} to immediately hide the bar.
     */
    public io.reactivex.c_2 hideMenuBar(boolean animated) {
        // Returns whatever MenuBar.hide returns for the contained bar.
        return menuBar.hide(animated);
    }

    @NonNull
    public MenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Returns the {@link ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition} based on the position of the underlying {@link AbstractToolbar}.
     *
     * @return The position of the underlying toolbar, or the {@link ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition#TOP} if the parent is not an {@link AbstractToolbar}.
     */
    public ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition getPosition() {
        // TOP is the fallback when the parent is not an AbstractToolbar or has no layout params.
        ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition position = ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.TOP;

        if (getParent() instanceof AbstractToolbar) {
            // The toolbar's layout params must be ToolbarCoordinatorLayout.LayoutParams, otherwise
            // this cast throws.
            final ToolbarCoordinatorLayout.LayoutParams layoutParams = (ToolbarCoordinatorLayout.LayoutParams) ((AbstractToolbar) getParent()).getLayoutParams();
            if (layoutParams != null) {
                // A non-null override position wins over the regular position.
                position = layoutParams.overridePosition;
                if (position == null) {
                    position = layoutParams.position;
                }
            }
        }

        return position;
    }

    /**
     * Updates the background of this container.
     * <p>
     * The actual background will be a rounded rectangle based on the current position of the {@link AbstractToolbar}.
     */
    public final void updateBackground() {
        final ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition position = getPosition();

        final GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);

        // GradientDrawable takes an x and a y radius per corner, so each array holds 8 values in
        // pixels. TOP rounds only the bottom corners.
        float[] radii;
        if (position == ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.TOP) {
            // Measured clockwise: Top-left, Top-right, Bottom-right, Bottom-left.
            radii = new float[]{0, 0, 0, 0, 8, 8, 8, 8};
        } else if (position == ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.LEFT) {
            // LEFT rounds top-right and bottom-right, the side facing away from the left edge.
            radii = new float[]{0, 0, 8, 8, 8, 8, 0, 0};
        } else {
            // Every other position rounds top-left and bottom-left.
            radii = new float[]{8, 8, 0, 0, 0, 0, 8, 8};
        }

        background
                .setCornerRadii(radii);
        // Reads the field at call time, so backgroundColor must be assigned before this is called.
        background.setColor(backgroundColor);

        // A new drawable replaces the previous one on every call.
        ViewCompat.setBackground(this, background);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here the background is only rebuilt when the bounds changed.
        if (changed) {
            updateBackground();
        }

        // The contained scroll view has to be laid out manually.
        // Based on where we are, please see the comment about ScrollViews above (that changes depending on the position).
        if (getPosition() == ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.TOP) {
            if (horizontalScroll != null) {
                // The container was measured to exactly this view's size, so placing it at 0,0
                // fills the container.
                horizontalScroll.layout(0, 0, horizontalScroll.getMeasuredWidth(), horizontalScroll.getMeasuredHeight());
            }
        } else {
            if (verticalScroll != null) {
                verticalScroll.layout(0, 0, verticalScroll.getMeasuredWidth(), verticalScroll.getMeasuredHeight());
            }
        }
    }

    /**
     * Only one of the two scroll views is attached at a time. Whenever the position changes, the
     * MenuBar is moved into the scroll view for the current position.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We measure the container based on the value of getPosition, but we always shrink to wrap the contained
        // MenuBar. We cannot determine our measured width / height based on the screen, so we ask our parent layout
        // what is available to us.
        if (getPosition() == ToolbarCoordinatorLayout.LayoutParams.ContextualToolbarPosition.TOP) {
            // Lazily create the HorizontalScrollView and continue.
            if (horizontalScroll == null) {
                // Created on the first TOP measure pass. The scroll bar is hidden and fading edges
                // mark overflowing content instead.
                horizontalScroll = new HorizontalScrollView(getContext());
                horizontalScroll.setHorizontalScrollBarEnabled(false);
                horizontalScroll.setHorizontalFadingEdgeEnabled(true);
                horizontalScroll.setFadingEdgeLength(fadingEdgeLength);

                // The scroll view is new, so the background is rebuilt for the position just
                // measured.
                updateBackground();
            }

            // A view can only have one parent. The MenuBar is taken out of the vertical scroll
            // view here, so adding it to the horizontal one below does not throw.
            if (verticalScroll != null && verticalScroll.getParent() == this) {
                removeView(verticalScroll);
                verticalScroll.removeAllViews();
            }

            // Guards against adding the views again on repeated measure passes.
            if (horizontalScroll.getParent() == null) {
                horizontalScroll.addView(menuBar);
                addView(horizontalScroll);
            }

            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int calculatedWidth = widthSize;
            // Only AT_MOST shrinks the width. EXACTLY and UNSPECIFIED pass the incoming size
            // through unchanged.
            if (widthMode == MeasureSpec.AT_MOST && menuBar.getTotalChildrenSize() > widthSize) {
                // The menu bar is larger than what we proposed, so it is fitted into the available width.
                calculatedWidth = menuBar.calculateFittingSize(widthSize);
            }

            // Keeps the original width mode and passes the height spec unchanged.
            horizontalScroll.measure(MeasureSpec.makeMeasureSpec(calculatedWidth, widthMode), heightMeasureSpec);

            // The container takes exactly the size of its scroll view.
            setMeasuredDimension(horizontalScroll.getMeasuredWidth(), horizontalScroll.getMeasuredHeight());
        } else {
            if (verticalScroll == null) {
                // Vertical counterpart of the horizontal setup, used for every position except
                // TOP.
                verticalScroll = new ScrollView(getContext());
                verticalScroll.setVerticalScrollBarEnabled(false);
                verticalScroll.setVerticalFadingEdgeEnabled(true);
                verticalScroll.setFadingEdgeLength(fadingEdgeLength);

                updateBackground();
            }

            // The MenuBar is freed from the horizontal scroll view before it is added to the
            // vertical one.
            if (horizontalScroll != null && horizontalScroll.getParent() == this) {
                removeView(horizontalScroll);
                horizontalScroll.removeAllViews();
            }

            if (verticalScroll.getParent() == null) {
                verticalScroll.addView(menuBar);
                addView(verticalScroll);
            }

            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int calculatedHeight = heightSize;
            // Only AT_MOST shrinks the height. Other modes keep the incoming size.
            if (heightMode == MeasureSpec.AT_MOST && menuBar.getTotalChildrenSize() > heightSize) {
                // The menu bar is larger than what we proposed, so it is fitted into the available height.
                calculatedHeight = menuBar.calculateFittingSize(heightSize);
            }

            verticalScroll.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculatedHeight, heightMode));

            setMeasuredDimension(verticalScroll.getMeasuredWidth(), verticalScroll.getMeasuredHeight());
        }

    }

    @Override
    public void removeAllViews() {
        // Removes the attached scroll view and also clears the MenuBar's own children.
        super.removeAllViews();
        if (menuBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuBar.getParent()).removeView(menuBar);
        }
        menuBar.removeAllViews();
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // The field is stored before updateBackground because that method reads it. The MenuBar
        // gets the same color.
        this.backgroundColor = color;
        menuBar.setBackgroundColor(color);

        updateBackground();
    }

    public void setMenuItems(@NonNull List<MenuItem2> menuItems) {
        menuBar.setMenuItems(menuItems);
    }
}
