/*
 * Maps an annotation type to a new configuration builder by switching on the type's enum ordinal
 * and handing off to the matching per-kind factory. Callers get the builder typed only as a
 * generic AnnotationConfiguration.Builder.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import annotations.AnnotationType;

public final class AnnotationBuilderFactory {

    /**
     * Only some factories take the context; the empty and sound builders are created without it.
     */
    @NonNull
    public static AnnotationConfiguration.Builder<? extends AnnotationConfiguration.Builder> createBuilderForAnnotation(@NonNull final Context context, @NonNull final AnnotationType annotationType) {
        // Cases are the ordinals of the annotation type.
        switch (annotationType.ordinal()) {
            // Ordinals 3 through 6 fall through to one color-and-opacity builder, which still
            // receives the concrete type so it can derive the matching tool.
            case 3:
            case 4:
            case 5:
            case 6:
                return ColorOpacityBuilderFactory.createBuilder(context, annotationType);
            case 7:
                return FreeTextBuilderFactory.createBuilder(context);
            case 8:
                return HighlightBuilderFactory.createBuilder(context);
            case 9:
            case 10:
            case 20:
                return TextAnnotationBuilderFactory.createBuilder(context, annotationType);
            case 11:
            case 21:
                return ShapeBuilderFactory.createBuilder(context, annotationType);
            case 12:
                return IconBuilderFactory.createBuilder(context);
            case 13:
                return StampBuilderFactory.createBuilder(context);
            case 18:
                return EmptyBuilderFactory.createBuilder();
            case 19:
                return SoundBuilderFactory.createBuilder();
            case 26:
                return TextBuilderFactory.createBuilder(context);
            // Any ordinal not listed, such as 0, 14 or 22, throws here. Because ordinals follow
            // declaration order, reordering the enum silently remaps every case.
            default:
                throw new IllegalArgumentException("Annotation configuration builder is not implemented for annotation type: " + annotationType);
        }
    }
}
