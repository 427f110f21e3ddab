/*
 * Wraps a link annotation whose action is read and written through the internal object, not the
 * property store. It can be built for a page index or from an existing native store, and it
 * ignores bounding-box transforms.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.Action;

/**
 * A link annotation represents an action to be performed.
 */
public class LinkAnnotation extends Annotation2 {

    @Nullable
    public Action getAction2() {
        return getInternal().getAction();
    }

    /**
     * A null action is accepted here and handed on unchanged.
     */
    public void setAction2(@Nullable Action action) {
        getInternal().setAction(action);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.LINK;
    }

    public LinkAnnotation(@IntRange(from = 0) int pageIndex) {
        super(pageIndex);
    }

    public LinkAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
    }

    @Override
    public void applyTransform(@NonNull RectF initialBoundingBox, @NonNull RectF updatedBoundingBox) {
        // Link annotations are not transformed.
    }
}
