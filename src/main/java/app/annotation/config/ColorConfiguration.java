package app.annotation.config;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * A configuration that specifies colors for annotation creation and editing.
 */
public interface ColorConfiguration extends AnnotationConfiguration {
    /**
     * @return default annotation color
     */
    @ColorInt
    int getDefaultColor();

    /**
     * @return available colors that should be presented to the user
     */
    @NonNull
    List<Integer> getAvailableColors();

    /**
     * @return true if color picker UI should be used for annotation tool
     */
    boolean customColorPickerEnabled();

    /**
     * T is the concrete builder type, so setDefaultColor chains with other setters. The color is a
     * packed ARGB int.
     */
    interface Builder<T> extends AnnotationConfiguration.Builder<T> {

        @NonNull
        T setDefaultColor(@ColorInt int color);
    }
}
