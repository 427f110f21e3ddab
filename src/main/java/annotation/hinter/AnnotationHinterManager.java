/*
 * Keeps one list of hinter drawables per page and rebuilds it on each createHintersForPage call. A
 * page's existing hinter for an annotation is reused, and hinters whose annotation is gone are
 * destroyed. The hinter class is picked from the annotation type, and annotations that vh_2.g
 * rejects or whose type matches no case get none. Annotation create, remove and z-order events
 * call invalidateHinters.
 */
package annotation.hinter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.pspdfkit.internal.vh_2;

import java.util.ArrayList;
import java.util.List;

import annotations.Annotation2;
import annotations.AnnotationProvider;
import annotations.AnnotationType;
import annotations.TextMarkupAnnotation2;
import app.drawing.DrawingManager;
import app.drawing.MatrixDrawable;
import document.DocumentInfo;

public class AnnotationHinterManager extends DrawingManager implements AnnotationProvider.AnnotationListener {

    /**
     * Read once from the theme and handed to every hinter this manager creates.
     */
    @NonNull public final NoteHinterStyle style;
    /**
     * Hinters built in the last pass, keyed by page index, so later passes can reuse them.
     */
    @NonNull public final SparseArrayCompat<List<AnnotationHinter>> pageHinters = new SparseArrayCompat<>();
    /**
     * Null when the drawable can't be loaded, in which case createHintersForPage returns nothing.
     */
    @Nullable public final Drawable icon;


    public AnnotationHinterManager( @NonNull final Context context) {
        super();
        // Must run before the icon is loaded, which reads style.iconResId.
        style = new NoteHinterStyle(context);
        //get the icon drawable
        icon = ContextCompat.getDrawable(context, style.iconResId);
    }


    @NonNull
    @Override
    public synchronized List<? extends MatrixDrawable> createHintersForPage(@NonNull final Context context,
                                                                           @NonNull final DocumentInfo docInfo,
                                                                           @IntRange(from = 0) final int pageIndex) {
        final List<AnnotationHinter> newHinters = new ArrayList<>();
        // With no icon nothing can be drawn, so this returns the empty list before the cache is
        // read or changed.
        if (icon == null) return newHinters;

        // Null when the page has no earlier pass; both the lookup and the cleanup below handle
        // that.
        final List<AnnotationHinter> hinters = pageHinters.get(pageIndex);
        final AnnotationProvider annotationProvider = docInfo.getAnnotationProvider();
        //add hinter for each annotation on page
        for (final Annotation2 currentAnnotation: annotationProvider.getAnnotations(pageIndex)) {
            if (!vh_2.g(currentAnnotation)) continue;
            //first try if we have already a hinter for this annotation and simply refresh it
            AnnotationHinter annotationHinter = findHinterForAnnotation(hinters, currentAnnotation);
            if(annotationHinter == null){
                //create the correct hinter for the annotation type
                if(currentAnnotation.R()==AnnotationType.INK||
                        currentAnnotation.R()==AnnotationType.POLYGON||
                        currentAnnotation.R()==AnnotationType.POLYLINE){
                    annotationHinter = new InkHinter(icon, currentAnnotation, style);
                }else if(currentAnnotation instanceof TextMarkupAnnotation2){
                    annotationHinter = new TextMarkupHinter(icon, currentAnnotation, style);

                }else if(currentAnnotation.R()==AnnotationType.LINE){
                    annotationHinter = new LineHinter(icon, currentAnnotation, style);

                }else if(currentAnnotation.R()==AnnotationType.SQUARE || currentAnnotation.R()==AnnotationType.CIRCLE){
                    annotationHinter = new ShapeHinter(icon, currentAnnotation, style);

                }else if(currentAnnotation.R()==AnnotationType.STAMP){
                    annotationHinter = new StampHinter(icon, currentAnnotation, style);

                }
            } else {
                //refresh bounds and rotation
                annotationHinter.refresh();
            }

            // Any type with no matching branch leaves annotationHinter null and is skipped here.
            if (annotationHinter != null) newHinters.add(annotationHinter);
        }

        if(hinters != null) {
            // Removes the hinters carried into this pass, so only those whose annotation vanished
            // or was filtered out are destroyed.
            hinters.removeAll(newHinters);
            for(AnnotationHinter hinter: hinters){
                hinter.destroy();
            }
        }

        // Stores a copy, so changes to the returned list leave the cache alone; a page that had
        // hinters A and B and now has only A keeps [A], and B is destroyed.
        pageHinters.put(pageIndex, new ArrayList<>(newHinters));

        return newHinters;
    }

    /**
     * Matches by reference, so a distinct but equal annotation object finds nothing; returns the
     * first hit, or null for a null list.
     */
    @Nullable
    public final AnnotationHinter findHinterForAnnotation(@Nullable final List<AnnotationHinter> hinters,
                                                     @NonNull final Annotation2 currentAnnotation){
        if(hinters == null) return null;
        for(AnnotationHinter hinter : hinters){
            if(hinter.annotation == currentAnnotation) return hinter;
        }
        return null;
    }

    /**
     * Only annotations that vh_2.g accepts trigger invalidateHinters, the same filter that
     * createHintersForPage applies.
     */
    public final void refreshForAnnotation(@NonNull final Annotation2 annotation) {
        if (!vh_2.g(annotation)) {
            return;
        }
        invalidateHinters();
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation2 annotation) {
        refreshForAnnotation(annotation);

    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation2 annotation) {
        refreshForAnnotation(annotation);

    }

    /**
     * Updates invalidate nothing; an existing hinter's bounds and rotation are refreshed only when
     * createHintersForPage next runs for its page.
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation2 annotation) {
    }

    /**
     * A reorder is not filtered by vh_2.g and always invalidates.
     */
    @Override
    public void onAnnotationZOrderChanged(int index, @NonNull List<Annotation2> oldOrder, @NonNull List<Annotation2> newOrder) {
        invalidateHinters();
    }
}
