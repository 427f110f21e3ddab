/*
 * Produces color-and-opacity configuration builders, either from an annotation type that is first
 * converted to a tool, or directly from a tool.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import annotations.AnnotationType;
import com.pspdfkit.internal.c3_2;
import tools.AnnotationTool;

public final class ColorOpacityBuilderFactory {

    /**
     * Converts through AnnotationTool.fromAnnotationType and delegates, so both entry points give
     * the same builder for an equivalent tool.
     */
    @NonNull
    public static ColorOpacityConfiguration.Builder createBuilder(@NonNull final Context context, @NonNull final AnnotationType annotationType) {
        return createBuilderFor(context, AnnotationTool.fromAnnotationType(annotationType));
    }

    @NonNull
    public static ColorOpacityConfiguration.Builder createBuilderFor(@NonNull final Context context, @NonNull final AnnotationTool annotationType) {
        return new c3_2(context, annotationType);
    }
}
