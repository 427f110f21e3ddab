package com.pspdfkit.ui.toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callbacks for changes of a {@link ContextualToolbar}.
 *
 * @see ToolbarCoordinatorLayout
 */
public interface ContextualToolbarListener {

    /**
     * Only attach passes the toolbar; the detach and dismiss callbacks carry none.
     */
    void onToolbarAttached(@NonNull ContextualToolbar toolbar);

    void onToolbarDetached();

    /**
     * Has no parameters, so implementations cannot tell which toolbar was dismissed from this call
     * alone.
     */
    void onToolbarDismissed();

    /**
     * Called when the position of a contextual toolbar changes.
     *
     * @param toolbar     The toolbar whose position changed.
     * @param oldPosition Previous position of the toolbar.
     * @param newPosition New position of the toolbar.
     */
    void onContextualToolbarPositionChanged(
            @NonNull ContextualToolbar toolbar,
            @Nullable ToolbarCoordinatorLayout.LayoutParams.Position oldPosition,
            @NonNull
                    ToolbarCoordinatorLayout.LayoutParams.Position newPosition);
}
