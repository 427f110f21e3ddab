/*
 * Hinter for line annotations; passes CENTER for both horizontal and vertical alignment to
 * AlignedAnnotationHinter and adds nothing else.
 */
package annotation.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation2;

public class LineHinter extends AlignedAnnotationHinter {

    public LineHinter(@NonNull final Drawable icon,
               @NonNull final Annotation2 annotation,
               @NonNull NoteHinterStyle style) {
        super(icon, annotation, style, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
    }

}
