package app.pdf.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.Annotation2;
import document.DocumentInfo;

/**
 * Returning true intercepts the click. event and pagePosition may be null, so don't assume a touch
 * location; pageIndex is zero-based.
 */
public interface PageClickHandler {
    /**
     * Callback for clicks on pages.
     *
     * @param document            The document that received the click.
     * @param pageIndex           The page index clicked.
     * @param event               The {@link MotionEvent} that caused the click.
     * @param pagePosition        The position of the click.
     * @param clickedAnnotation   The clicked annotation (if any). Null otherwise.
     * @return True to intercept the click.
     */
    boolean onPageClick(@NonNull DocumentInfo document, @IntRange(from = 0) int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition, @Nullable Annotation2 clickedAnnotation);

}
