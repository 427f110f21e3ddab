package app.creation.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.LineEnding;

import com.pspdfkit.internal.cm_2;
import com.pspdfkit.internal.dm_2;
import com.pspdfkit.internal.o3_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that allows the user to pick a value for the specified line ending property.
 */
@SuppressLint("ViewConstructor")
public class PropertyValuePicker extends dm_2<LineEnding> {

    /**
     * Callback interface called when the user chooses one of the values presented in
     * {@code PropertyValuePicker}.
     */
    public interface OnItemPickedListener {
        /**
         * Callback that delivers the selected LineEnding value.
         * @param picker The element specifying this event.
         * @param value The element the user has chosen in the corresponding {@link PropertyValuePicker}.
         */
        void onPicked(@NonNull PropertyValuePicker picker, @NonNull LineEnding value);
    }

    // The registered listener for value picks.
    @Nullable
    public OnItemPickedListener listener;

    /**
     * Builds one item per value, in list order, so an empty list gives no items and duplicate
     * values give duplicate items. It is static because the constructor calls it before super()
     * returns.
     */
    @NonNull
    public static List<dm_2.b_2<LineEnding>> createItems(@NonNull Context context, @NonNull List<LineEnding> propertyValues, boolean startEnd) {
        final List<dm_2.b_2<LineEnding>> items = new ArrayList<>();

        final cm_2 uiMetrics = cm_2.a(context);
        // 2 dp converted to pixels and truncated by the cast. At density 3.0 this gives 6 px, and
        // at 1.5 it gives 3 px.
        final int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        final int strokeColor = uiMetrics.a();

        for (LineEnding value : propertyValues) {
            // Only the edited end shows the value, and the other end stays NONE. With startEnd
            // true, the preview has the value at the start and NONE at the end.
            final o3_2 drawable = new o3_2(
                    context,
                    strokeColor,
                    strokeWidth,
                    StylePreset.DEFAULT,
                    startEnd ? value : LineEnding.NONE,
                    startEnd ? LineEnding.NONE : value
            );
            items.add(new dm_2.b_2<>(drawable, value));
        }

        return items;
    }

    /**
     * Creates a new picker for changing a line ending property.
     * @param context A reference to the current {@code Context}.
     * @param title The title of the picker.
     * @param propertyValues A list of property values; only these will be presented to the user.
     * @param selectedValue The currently selected value.
     * @param startEnd {@code true} if the specified line ending property was start; {@code false} if
     *                 it was end.
     * @param listener A listener for this picker that listens to fired {@link PropertyValuePicker.OnItemPickedListener} events.
     */
    public PropertyValuePicker(@NonNull Context context, @NonNull String title, @NonNull List<LineEnding> propertyValues, @NonNull LineEnding selectedValue, boolean startEnd, @Nullable OnItemPickedListener listener) {
        // The listener is assigned only after super() returns, so it is still null while the
        // superclass constructor runs.
        super(context, title, createItems(context, propertyValues, startEnd), selectedValue);
        this.listener = listener;
    }

    @Override
    public void onItemPicked(@NonNull LineEnding value) {
        // Reading the field once keeps the null check and the call on the same reference. With no
        // listener, picks are ignored.
        OnItemPickedListener listener = this.listener;
        if (listener != null) {
            listener.onPicked(this, value);
        }
    }
}
