package app.creation.annotation;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

/**
 * saveState always returns null and restoreState does nothing, so no picker state survives.
 */
public final class ColorPickerStateHelper {

    @Nullable
    public static Parcelable saveState(ColorPickerInspectorView.b_2 picker) {
        // The picker state is intentionally not saved.
        return null;
    }

    public static void restoreState(ColorPickerInspectorView.b_2 picker, @NonNull Parcelable state) {
        // Any saved picker state is intentionally ignored.
    }

}
