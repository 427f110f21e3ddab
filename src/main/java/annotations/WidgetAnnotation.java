package annotations;

import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.Action;
import actions.AnnotationTriggerEvent;

import com.pspdfkit.internal.kh_2;
import com.pspdfkit.internal.s4_2;
import com.pspdfkit.internal.tb_2;

import forms.FormElement;

import io.reactivex.Maybe;

/**
 * A widget annotation represents a single field of a form.
 */
public class WidgetAnnotation extends LinkAnnotation {

    @ColorInt
    @Override public int getColor() {
        // Reads key 13. Returns 0 when no color is stored.
        return properties.a(13, 0);
    }

    @Override public void setColor(@ColorInt int color) {
        // Writes the same key 13 that getColor reads.
        properties.a(13, Integer.valueOf(kh_2.d(color)));
    }

    @FloatRange(from = 0) public float getBorderWidth() {
        // Returns 0 when no border width is stored.
        return properties.a(1002, 0f);
    }

    @NonNull
    public VerticalAlignment getVerticalAlignment() {
        // The stored byte indexes values(). With no value stored, the result is TOP. A byte
        // outside 0..2 throws ArrayIndexOutOfBoundsException.
        return VerticalAlignment.values()[properties.a(1006, Byte.class, Byte.valueOf((byte) 0)).byteValue()];
    }

    /**
     * Retrieves the form element associated with this widget annotation.
     *
     * @return The form element that is associated with this widget annotation or null if the annotation
     *         is not attached to a document.
     */
    @Nullable
    public FormElement getFormElement() {
        // The field is read once, so the null check and the lookup see the same document even if
        // the field changes meanwhile.
        final tb_2 document = internalDocument;
        if (document == null) {
            return null;
        }
        return document.d().getFormElementForAnnotation(this);
    }

    /**
     * Retrieves the form element associated with this widget annotation asynchronously.
     *
     * @return The form element that is associated with this widget annotation, or an empty result if the
     *         annotation is not attached to a document.
     */
    @NonNull
    public Maybe<FormElement> getFormElementAsync() {
        final tb_2 document = internalDocument;
        // Same single read as in getFormElement.
        if (document != null) {
            return document.d().getFormElementForAnnotationAsync(this);
        }
        return Maybe.empty();
    }

    @Nullable
    public Action getAdditionalAction2(@NonNull AnnotationTriggerEvent triggerEvent) {
        kh_2.a(triggerEvent, "triggerEvent");
        return getInternal().getAdditionalAction(triggerEvent);
    }

    @NonNull
    @Override public AnnotationType getType() {
        return AnnotationType.WIDGET;
    }

    /**
     * The bounding box is stored under key 9, the same key CircleAnnotation uses for its rect.
     */
    public WidgetAnnotation(@IntRange(from = 0) int pageIndex, @NonNull RectF boundingBox) {
        super(pageIndex);
        kh_2.a(boundingBox, "boundingBox");
        properties.a(9, boundingBox);
    }

    public WidgetAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy, @Nullable String resourceName) {
        super(nativeAnnotation, asCopy);

        // A resource is attached only when a name is given. Otherwise none is set here.
        if (resourceName != null) {
            getInternal().setAnnotationResource(new s4_2(this, resourceName));
        }
    }
}
