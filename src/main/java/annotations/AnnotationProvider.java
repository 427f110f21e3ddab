package annotations;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * API for retrieving and manipulating annotations in the document.
 */
public interface AnnotationProvider {
    /**
     * Callback interface for annotation changes: {@link
     * #addOnAnnotationUpdatedListener(AnnotationListener)}
     */
    interface AnnotationListener {
        /**
         * Triggered upon changes of existing annotations.
         *
         * @param annotation The annotation that has changed.
         */
        void onAnnotationUpdated(@NonNull Annotation2 annotation);

        /**
         * Gets called when an annotation gets created.
         *
         * @param annotation The annotation which has been added.
         */
        void onAnnotationCreated(@NonNull Annotation2 annotation);

        /**
         * Gets called when an annotation is deleted.
         *
         * @param annotation The annotation which has been deleted.
         */
        void onAnnotationRemoved(@NonNull Annotation2 annotation);

        /**
         * Gets called when the z-index of an annotation has been changed.
         *
         * @param pageIndex Index of the page the changed annotation belongs to.
         * @param oldAnnotations List of annotations on the page representing the old z-index.
         * @param newAnnotations List of annotations on the page representing the new z-index.
         */
        void onAnnotationZOrderChanged(
                final int pageIndex,
                @NonNull final List<Annotation2> oldAnnotations,
                @NonNull final List<Annotation2> newAnnotations);
    }

    /**
     * Adds an annotation listener to get notified for annotation changes until it is
     * removed with {@link #removeOnAnnotationUpdatedListener(AnnotationListener)}.
     *
     * @param listener {@link AnnotationListener} object that is notified upon annotation events.
     */
    void addOnAnnotationUpdatedListener(@NonNull AnnotationListener listener);

    /**
     * Removes a previously registered annotation listener.
     *
     * @param listener The listener to remove.
     */
    void removeOnAnnotationUpdatedListener(@NonNull AnnotationListener listener);

    /**
     * Get a list of all annotations on the specified page.
     *
     * @param pageIndex zero-based page index
     */
    @NonNull
    List<Annotation2> getAnnotations(@IntRange(from = 0) final int pageIndex);

    /**
     * Get a list of all annotations on the specified pages.
     *
     * @param indexes A collection of zero-based page indexes.
     */
    @NonNull
    List<Annotation2> getAnnotations(@NonNull Collection<Integer> indexes);

    /**
     * Returns an {@link Observable} to observe all annotations of the given types.
     *
     * @param types one or more annotation types to retrieve.
     */
    @NonNull
    Observable<Annotation2> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types);

    /**
     * Returns an {@link Observable} to observe all annotations of the given types in a page range.
     *
     * @param types one or more annotation types to retrieve.
     * @param startPageIndex start page for annotation lookup.
     * @param endPageIndex end page for annotation lookup.
     */
    @NonNull
    Observable<Annotation2> getAllAnnotationsOfTypeAsync(
            @NonNull EnumSet<AnnotationType> types, final int startPageIndex, final int endPageIndex);

    /**
     * Returns an {@link Observable} to observe all annotations on the specified page.
     *
     * @param pageIndex zero-based page index
     */
    @NonNull
    Observable<List<Annotation2>> getAnnotationsAsync(@IntRange(from = 0) final int pageIndex);

    /**
     * Returns an {@link Observable} to observe all annotations on the specified pages.
     *
     * @param indexes A collection of zero-based page indexes.
     */
    @NonNull
    Observable<List<Annotation2>> getAnnotationsAsync(@NonNull Collection<Integer> indexes);

    /**
     * Retrieves an annotation with a specified objectNumber.
     *
     * @param pageIndex zero-based page index
     * @param objectNumber of annotation that should be retrieved
     */
    @NonNull
    Maybe<Annotation2> getAnnotationAsync(@IntRange(from = 0) final int pageIndex, int objectNumber);

    /**
     * Adds an annotation to the document asynchronously.
     *
     * @param annotation to be added
     */
    @NonNull
    Completable addAnnotationToPageAsync(@NonNull Annotation2 annotation);

    /**
     * Adds an annotation to the document.
     *
     * @param annotation to be added
     */
    void addAnnotationToPage(@NonNull Annotation2 annotation);

    /**
     * Removes an annotation from the document asynchronously.
     *
     * @param annotation to be removed
     */
    @NonNull
    Completable removeAnnotationFromPageAsync(@NonNull Annotation2 annotation);

    /**
     * Removes an annotation from the document.
     *
     * @param annotation to be removed
     */
    void removeAnnotationFromPage(@NonNull Annotation2 annotation);

    /**
     * Get the current z-index for an annotation in its page.
     *
     * @param annotation The annotation to get the index for.
     * @return The z-index value.
     */
    int getZIndex(@NonNull final Annotation2 annotation);

    /**
     * Async version of {@link #getZIndex(Annotation2)}.
     *
     * @param annotation The annotation to get the index for.
     * @return Single z index of annotation.
     */
    @NonNull
    Single<Integer> getZIndexAsync(@NonNull final Annotation2 annotation);

    /**
     * Moves an annotation to a new z-index in its page.
     *
     * @param annotation The annotation to move.
     * @param newZIndex The new z-index for the annotation.
     */
    @NonNull
    Completable moveAnnotationAsync(@NonNull final Annotation2 annotation, final int newZIndex);

    /**
     * Moves the z-order of an annotation in its page.
     *
     * @param annotation the annotation to change the z-order for.
     * @param action the action type to change the z-order with.
     */
    @NonNull
    Completable moveAnnotationAsync(
            @NonNull final Annotation2 annotation, final @NonNull ZOrderAction action);

    /**
     * Returns true if the document has unsaved changes to its pages.
     */
    boolean hasUnsavedChanges();
}
