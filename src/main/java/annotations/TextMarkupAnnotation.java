package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.tb_2;

import java.util.Collections;
import java.util.List;

import text.TextLine;

public abstract class TextMarkupAnnotation extends TextMarkupAnnotation2 {

    /**
     * Get the concatenated text of the text lines of the annotation, or an empty string if
     * {@code hasText()} is false.
     */
    @NonNull
    public String getText() {
        // Returns "" when hasText() is false, so callers never get null.
        if(!hasText()){
            return "";
        }
        tb_2 textLines = this.textLines;
        return textLines.a(getTextLines(textLines));
    }

    /**
     * Does nothing for text markup annotations.
     *
     * @param newBoundingBox new bounding box.
     * @param oldBoundingBox old bounding box.
     */
    @Override
    public void onBoundsChanged(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {
    }

    @NonNull
    public final List<TextLine> getTextLines(@NonNull tb_2 textLines) {
        final int index = getPageIndex();
        final List<RectF> rects = getRects();
        // A page index of Integer.MIN_VALUE or empty rects yields an immutable empty list.
        if (getPageIndex() != Integer.MIN_VALUE && !rects.isEmpty()) {
            return textLines.a(index, rects, false);
        } else {
            return Collections.emptyList();
        }
    }

    public TextMarkupAnnotation(int index) {
        super(index);
    }

    public TextMarkupAnnotation(@NonNull j0 nativeAnnotation, boolean isAttached) {
        super(nativeAnnotation, isAttached);
    }
}
