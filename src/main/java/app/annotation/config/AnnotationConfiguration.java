package app.annotation.config;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * Specifies configuration for annotation creation and editing in the UI.
 */
public interface AnnotationConfiguration {

    /**
     * @return whether annotation ZIndex editing should be allowed for the annotation type of this configuration
     */
    boolean isZIndexEditingEnabled();

    /**
     * @return a set of supported annotation properties / features.
     */
    @NonNull
    EnumSet<AnnotationProperty> getSupportedProperties();

    /**
     * @return true if the defaults of this configuration should be forced.
     */
    boolean getForceDefaults();

    /**
     * T is the concrete builder that sub-builder setters return for chaining. build() returns the
     * base type here; sub-builders narrow it.
     */
    interface Builder<T> {

        @NonNull
        AnnotationConfiguration build();
    }
}
