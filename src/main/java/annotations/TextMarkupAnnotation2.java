package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.a8_2;
import com.pspdfkit.internal.d_2;
import com.pspdfkit.internal.kh_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for markup annotations whose affected areas are described by rectangles.
 */
public abstract class TextMarkupAnnotation2 extends Annotation2 {
    /**
     * @return If this annotation has a useful contents.
     */
    @Override public boolean hasContent() {
        // Markup annotations always report no content, whatever rectangles they hold.
        return false;
    }

    /**
     * Gets the list of rectangles that define the affected areas of this annotation.
     *
     * @return The list of rectangles.
     */
    @NonNull public List<RectF> getRects() {
        final List<a8_2> quads = getInternal().getQuadrilaterals();

        // With no quadrilaterals, a new empty list is returned, so callers never get null.
        if (quads == null) return new ArrayList<>();

        kh_2.a((Object) quads, "quads");
        final List<RectF> rects = new ArrayList<>(quads.size());
        for (a8_2 quad : quads) {
            kh_2.a(quad, "quad");
            // Left and right come from the values in a, c, e, g; top and bottom come from b, d, f,
            // h.
            rects.add(new RectF(d_2.b(quad.a, quad.c, quad.e, quad.g),
                    d_2.a(new float[]{quad.b, quad.d, quad.f, quad.h}),
                    d_2.a(new float[]{quad.a, quad.c, quad.e, quad.g}),
                    d_2.b(quad.b, quad.d, quad.f, quad.h)));
        }
        return rects;
    }

    /**
     * Sets the list of rectangles that define the affected areas of this annotation.
     *
     * @param rects The list of rectangles.
     */
    public void setRects(@NonNull List<RectF> rects) {
        // Every element is checked before any quadrilateral is built or stored.
        kh_2.a(rects, "rects", "Annotation rectangles may not be null.");
        for (RectF rect : rects) {
            kh_2.a(rect, "rects", "Annotation rectangles may not contain a null element");
        }
        final com.pspdfkit.internal.n0_2 annotationInternal = getInternal();
        kh_2.a((Object) rects, "rects");
        final ArrayList<a8_2> quads = new ArrayList<a8_2>(rects.size());
        for (RectF rect : rects) {
            kh_2.a(rect, "rect");
            // Each rectangle becomes eight values: left/top, right/top, left/bottom, right/bottom.
            // For example, (10, 20, 30, 40) gives 10, 20, 30, 20, 10, 40, 30, 40.
            quads.add(new a8_2(rect.left,
                    rect.top,
                    rect.right,
                    rect.top,
                    rect.left,
                    rect.bottom,
                    rect.right,
                    rect.bottom));
        }
        // Replaces the whole list. An empty input stores an empty list.
        annotationInternal.setQuadrilaterals(quads);
    }

    public TextMarkupAnnotation2(int pageIndex) {
        super(pageIndex);
    }

    public TextMarkupAnnotation2(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
    }
}
