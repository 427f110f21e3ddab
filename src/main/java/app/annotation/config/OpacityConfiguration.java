package app.annotation.config;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * A configuration that specifies opacity settings for annotation creation and editing.
 */
public interface OpacityConfiguration extends AnnotationConfiguration {
    /**
     * @return minimum annotation opacity
     */
    @FloatRange(from = 0d, to = 1d)
    float getMinAlpha();

    /**
     * @return maximum annotation opacity
     */
    @FloatRange(from = 0d, to = 1d)
    float getMaxAlpha();

    /**
     * @return default opacity to apply to created annotation
     */
    @FloatRange(from = 0d, to = 1d)
    float getDefaultAlpha();

    /**
     * T is the concrete builder, so chained setters keep its type. Alpha runs 0 to 1;
     * setDefaultAlpha(0.5f) gives half opacity.
     */
    interface Builder<T> extends AnnotationConfiguration.Builder<T> {

        /**
         * @param alpha default opacity to apply to created annotation
         */
        @NonNull
        T setDefaultAlpha(@FloatRange(from = 0d, to = 1d) float alpha);
    }
}
