package app.annotation.config;

import androidx.annotation.NonNull;

/**
 * CompositeConfiguration includes this, but its builder offers no overlay text setter.
 */
public interface OverlayTextConfiguration extends AnnotationConfiguration {
    /**
     * @return Default overlay text to apply to created annotation
     */
    @NonNull
    String getDefaultOverlayText();

    /**
     * @return Default repeat setting of the overlay text of created annotation
     */
    boolean getDefaultRepeatOverlayTextSetting();
}
