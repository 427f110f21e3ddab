/*
 * Represents an underline markup annotation over text areas given as rectangles. The page-index
 * constructor stores them through setRects, which turns each rectangle into a quadrilateral. The
 * native-store constructor wraps existing data and passes asCopy on.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * An underline annotation is a markup annotation that emphasizes words by underlining them.
 */
public class UnderlineAnnotation extends TextMarkupAnnotation {

    public UnderlineAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex);
        setRects(rects);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.UNDERLINE;
    }

    public UnderlineAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
    }
}
