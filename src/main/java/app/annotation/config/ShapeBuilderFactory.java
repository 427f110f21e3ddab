/*
 * Produces shape annotation configuration builders, either from an annotation type that is first
 * converted to a tool, or directly from a tool.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import annotations.AnnotationType;
import com.pspdfkit.internal.a3_2;
import tools.AnnotationTool;

public final class ShapeBuilderFactory {

    /**
     * Delegates after AnnotationTool.fromAnnotationType, so type-based and tool-based callers get
     * the same a3_2 builder for an equivalent tool.
     */
    @NonNull
    public static ShapeAnnotationConfiguration.Builder createBuilder(@NonNull final Context context, @NonNull final AnnotationType annotationType) {
        return createBuilderFor(context, AnnotationTool.fromAnnotationType(annotationType));
    }

    @NonNull
    public static ShapeAnnotationConfiguration.Builder createBuilderFor(@NonNull final Context context, @NonNull final AnnotationTool annotationType) {
        return new a3_2(context, annotationType);
    }
}
