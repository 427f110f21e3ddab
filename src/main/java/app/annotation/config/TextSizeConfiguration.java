package app.annotation.config;

import androidx.annotation.FloatRange;

/**
 * Each size must be at least 1; FreeTextConfiguration's builder offers no setter for them.
 */
public interface TextSizeConfiguration extends AnnotationConfiguration {
    /**
     * @return minimum text size for text annotations
     */
    @FloatRange(from = 1d)
    float getMinTextSize();

    /**
     * @return maximum text size for text annotations
     */
    @FloatRange(from = 1d)
    float getMaxTextSize();

    /**
     * @return default annotation text size
     */
    @FloatRange(from = 1d)
    float getDefaultTextSize();
}
