/*
 * No-op DocumentListener that callers extend to override only the callbacks they need; the methods
 * with return values give fixed answers so the default behaviour stays unchanged.
 */
package app.pdf.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import annotations.Annotation2;
import document.DocumentInfo;
import document.SaveOptions;

/**
 * Listener that does nothing by default.
 */
public class EmptyDocumentListener implements DocumentListener {

    /**
     * Returning false leaves the click to the rest of the document handling.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @UiThread
    @Override
    public void onDocumentLoaded(@NonNull DocumentInfo documentInfo) {
        // do nothing
    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable exception) {

    }

    /**
     * Returns true for every document and options; this is the only callback here that answers
     * true.
     */
    @Override
    public boolean onDocumentSave(@NonNull DocumentInfo document, @NonNull SaveOptions saveOptions) {
        return true;
    }

    @Override
    public void onPageChanged(@NonNull DocumentInfo document, @IntRange(from = 0) int pageIndex) {

    }

    @Override
    public void onDocumentSaveCancelled(DocumentInfo document) {

    }

    @Override
    public void onDocumentSaveFailed(@NonNull DocumentInfo document, @NonNull Throwable exception) {

    }

    @Override
    public void onDocumentSaved(@NonNull DocumentInfo document) {

    }

    @Override
    public void onDocumentZoomed(@NonNull DocumentInfo document, @IntRange(from = 0) int pageIndex, float scaleFactor) {

    }

    @Override
    public void onPageUpdated(@NonNull DocumentInfo document, @IntRange(from = 0) int pageIndex) {

    }

    /**
     * Returning false means the click is not intercepted, following the PageClickHandler contract.
     */
    @Override
    public boolean onPageClick(@NonNull DocumentInfo document, @IntRange(from = 0) int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition, @Nullable Annotation2 clickedAnnotation) {
        return false;
    }

}
