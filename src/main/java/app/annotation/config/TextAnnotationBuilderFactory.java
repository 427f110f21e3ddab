/*
 * Produces shape-with-fill configuration builders, either from an annotation type converted to a
 * tool or directly from a tool.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import annotations.AnnotationType;
import com.pspdfkit.internal.i3_2;
import tools.AnnotationTool;

public final class TextAnnotationBuilderFactory {

    /**
     * The router sends ordinals 9, 10 and 20 here; each one is converted through
     * AnnotationTool.fromAnnotationType before an i3_2 is built.
     */
    @NonNull
    public static ShapeWithFillConfiguration.Builder createBuilder(@NonNull final Context context, @NonNull final AnnotationType annotationType) {
        return createBuilderFor(context, AnnotationTool.fromAnnotationType(annotationType));
    }

    @NonNull
    public static ShapeWithFillConfiguration.Builder createBuilderFor(@NonNull final Context context, @NonNull final AnnotationTool annotationType) {
        return new i3_2(context, annotationType);
    }
}
