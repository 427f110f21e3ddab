package app.annotation.config;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * A configuration that specifies annotation fill colors for annotation creation and editing.
 */
public interface FillColorConfiguration extends AnnotationConfiguration {
    /**
     * @return default annotation fill color
     */
    @ColorInt
    int getDefaultFillColor();

    /**
     * @return available fill colors that should be presented to the user
     */
    @NonNull
    List<Integer> getAvailableFillColors();

    /**
     * @return true if color picker UI should be used for annotation tool
     */
    boolean customColorPickerEnabled();
}
