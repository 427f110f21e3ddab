package annotations;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.kh_2;

public class SquareAnnotation extends ResizableAnnotation {

    /**
     * Creates a new square / rectangle annotation.
     *
     * @param pageIndex The page this annotation belongs to.
     * @param boundingBox The bounding box of this annotation.
     */
    public SquareAnnotation(@IntRange(from = 0L) final int pageIndex, @NonNull RectF boundingBox) {
        super(pageIndex);
        kh_2.a(boundingBox, "rect");
        // The box is stored under key 9 only after kh_2.a has run on it.
        properties.a(9, boundingBox);
    }

    /**
     * @param nativeAnnotation The native annotation to use.
     */
    public SquareAnnotation(@NonNull final j0 nativeAnnotation,
                            final boolean isAttached) {
        super(nativeAnnotation, isAttached);
    }

    /**
     * Returns {@link AnnotationType#SQUARE}.
     */
    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.SQUARE;
    }

    @Override
    public Annotation2 copy() {
        // The copy wraps a new j0 built from this annotation's properties and is created with
        // isAttached true.
        Annotation2 squareAnnotation =
                new SquareAnnotation(
                        new j0(getNativeAnnotation().getProperties()),
                        true);
        // prepareForCopy runs before the copy is returned, so callers never receive it without
        // that step.
        squareAnnotation.getNativeAnnotation().prepareForCopy();
        return squareAnnotation;
    }
}
