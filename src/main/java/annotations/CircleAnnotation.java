package annotations;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.kh_2;

/**
 * A circle annotation represents a circle in a PDF document.
 */
public class CircleAnnotation extends ResizableAnnotation {

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.CIRCLE;
    }

    public CircleAnnotation(@IntRange(from = 0) int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        kh_2.a(rect, "rect");
        // The rectangle is stored under key 9, as in WidgetAnnotation.
        properties.a(9, rect);
    }

    @Override
    public Annotation2 copy() {
        // The copy is built from a new store holding this annotation's properties, with asCopy set
        // to true. prepareForCopy then runs on the new instance, not on this one.
        final Annotation2 copy = new CircleAnnotation(new com.pspdfkit.internal.j0(properties), true);
        copy.getInternal().prepareForCopy();
        return copy;
    }

    public CircleAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
    }
}
