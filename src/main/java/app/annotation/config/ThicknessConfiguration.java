package app.annotation.config;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * A configuration that specifies annotations thickness for annotation creation and editing.
 */
public interface ThicknessConfiguration extends AnnotationConfiguration {
    /**
     * @return minimum annotation thickness
     */
    @FloatRange(from = 1d)
    float getMinThickness();

    /**
     * @return maximum thickness
     */
    @FloatRange(from = 1d)
    float getMaxThickness();

    /**
     * @return default annotation thickness
     */
    @FloatRange(from = 1d)
    float getDefaultThickness();

    /**
     * Thickness is at least 1, so 0 is out of range; T is the concrete builder, letting
     * setDefaultThickness chain.
     */
    interface Builder<T> extends AnnotationConfiguration.Builder<T> {

        @NonNull
        T setDefaultThickness(@FloatRange(from = 1d) final float thickness);
    }
}
