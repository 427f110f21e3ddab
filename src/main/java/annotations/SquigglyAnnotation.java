package annotations;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;

import java.util.List;

public class SquigglyAnnotation extends TextMarkupAnnotation {

    /**
     * Constructs a new squiggly annotation object.
     *
     * @param pageIndex The page this annotation belongs to.
     * @param rectList The bounding box regions for this text markup annotation.
     */
    public SquigglyAnnotation(
        @IntRange(from = 0L) final int pageIndex,
        @NonNull final List<RectF> rectList) {
        // The page index is set first, then the rects. Those rects are the regions the squiggle is
        // drawn over.
        super(pageIndex);
        setRects(rectList);
    }

    /**
     * @param nativeAnnotation The native annotation to use.
     */
    public SquigglyAnnotation(
        @NonNull final j0 nativeAnnotation,
        final boolean isAttached) {
        // Rects come from the native annotation; nothing is set here.
        super(nativeAnnotation, isAttached);
    }

    /**
     * Returns {@link AnnotationType#SQUIGGLY}
     */
    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.SQUIGGLY;
    }
}
