package app.annotation.config;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * A configuration that specifies annotation outline colors for annotation creation and editing.
 */
public interface OutlineColorConfiguration extends AnnotationConfiguration {
    /**
     * @return default annotation outline color
     */
    @ColorInt
    int getDefaultOutlineColor();

    /**
     * @return available outline colors that should be presented to the user
     */
    @NonNull
    List<Integer> getAvailableOutlineColors();

    /**
     * @return true if color picker UI should be used for annotation tool
     */
    boolean customColorPickerEnabled();
}
