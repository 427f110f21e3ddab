package app.pdf.ui;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Notified with the view whose visibility changed, on hide and on show.
 */
public interface VisibilityListener {

    /** Called when a view is hidden. */
    void onHide(@NonNull View view);

    /** Called when a view is shown. */
    void onShow(@NonNull View view);

}
