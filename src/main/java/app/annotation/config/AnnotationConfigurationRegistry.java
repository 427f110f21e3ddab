package app.annotation.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import tools.AnnotationTool;

/**
 * The annotation creation / editing UI configuration.
 */
public interface AnnotationConfigurationRegistry {

    /**
     * Get configuration of specific type for a given annotation type.
     *
     * @param annotationType     Annotation type we want config for,
     * @param configurationClass Class of configuration we want to get
     * @return Annotation configuration or null if one not found.
     */
    @Nullable
    <T extends AnnotationConfiguration> T get(
            @NonNull final AnnotationType annotationType,
            @NonNull final Class<T> configurationClass);

    /**
     * Get configuration for a given annotation tool and variant.
     *
     * @param annotationType     Annotation tool we want config for,
     * @param configurationClass Class of configuration we want to get
     * @return Annotation configuration or null if one not found.
     */
    @Nullable
    <T extends AnnotationConfiguration> T get(
            @NonNull final AnnotationTool annotationType,
            @NonNull final AnnotationToolVariant variant,
            @NonNull final Class<T> configurationClass);

    /**
     * Get specific configuration type for a given annotation tool.
     *
     * @param annotationType     Annotation tool we want config for,
     * @param configurationClass Class of configuration we want to get
     * @return Annotation configuration or null if one not found.
     */
    @Nullable
    <T extends AnnotationConfiguration> T get(
            @NonNull final AnnotationTool annotationType,
            @NonNull final Class<T> configurationClass);

    /**
     * Checks whether annotation ZIndex editing should be allowed for the given annotation type.
     *
     * @param annotationType The annotation type to check for.
     * @return True if ZIndex editing is enabled for the provided annotation type, false otherwise.
     */
    boolean isZIndexEditingSupported(@NonNull final AnnotationType annotationType);

    /**
     * Check whether a specific annotation property is supported for the given annotation type.
     *
     * @param annotationType Annotation type we want to check support for,
     * @param property       Property we want to check support for.
     * @return True if the property is supported, otherwise false.
     */
    boolean isAnnotationPropertySupported(@NonNull final AnnotationType annotationType, @NonNull final AnnotationProperty property);

    /**
     * Check whether a specific annotation property is supported for the given annotation tool and variant.
     *
     * @param annotationType Annotation tool we want to check support for,
     * @param property       Property we want to check support for.
     * @return True if the property is supported, otherwise false.
     */
    boolean isAnnotationPropertySupported(@NonNull final AnnotationTool annotationType, @NonNull final AnnotationToolVariant variant, @NonNull final AnnotationProperty property);
}
