package app.creation.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.cm_2;
import com.pspdfkit.internal.dm_2;
import com.pspdfkit.internal.o3_2;

import annotations.LineEnding;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker that shows a preview for each of the given style presets.
 */
@SuppressLint("ViewConstructor")
public class PresetPicker extends dm_2<StylePreset> {

    public interface OnItemPickedListener {

        /**
         * Called when the user selects an item from the list.
         */
        void onPicked(@NonNull PresetPicker view, @NonNull StylePreset preset);
    }

    @Nullable public OnItemPickedListener listener;

    /**
     * createItems and findMatchingItem are static because they run inside the super() call, before
     * this instance exists.
     */
    public PresetPicker(@NonNull Context context, @NonNull String title, @NonNull List<StylePreset> presets, @NonNull StylePreset selected, @Nullable OnItemPickedListener listener) {
        super(context, title, createItems(context, presets), findMatchingItem(presets, selected));
        this.listener = listener;
    }

    /**
     * Always returns an element of presets: an equal preset first, then the first with the same
     * color and stroke width, then the first preset. An empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    @NonNull
    public static StylePreset findMatchingItem(@NonNull List<StylePreset> presets, @NonNull StylePreset itemToSearchFor) {
        // Try to find exact matching of supplied item in the presets list.
        for (StylePreset item : presets) {
            if (itemToSearchFor.equals(item)) {
                return item;
            }
        }

        // If exact pairing for the whole item fails, try to match at least color and line width.
        for (StylePreset item : presets) {
            if (itemToSearchFor.getColor() == item.getColor() && itemToSearchFor.getStrokeWidth() == item.getStrokeWidth()) {
                return item;
            }
        }

        // If everything else fails, pick the first available preset.
        return presets.get(0);
    }

    @NonNull
    public static List<dm_2.b_2<StylePreset>> createItems(@NonNull Context context, @NonNull List<StylePreset> presets) {
        final List<dm_2.b_2<StylePreset>> items = new ArrayList<>();
        final cm_2 style = cm_2.a(context);
        // One dip in whole pixels. The cast truncates, so a density of 2.625 gives 2 px.
        final int inspectorPreviewStrokeLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        final int color = style.a();

        for (StylePreset preset : presets) {
            final o3_2 previewView = new o3_2(context, color, inspectorPreviewStrokeLineWidth, preset, LineEnding.NONE, LineEnding.NONE);
            items.add(new dm_2.b_2<>(previewView, preset));
        }
        return items;
    }

    @Override
    public void onItemPicked(@NonNull StylePreset item) {
        // Read the field once so the null check and the call use the same reference.
        final OnItemPickedListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onPicked(this, item);
        }
    }
}
