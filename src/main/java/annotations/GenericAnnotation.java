package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.y7_2;

/**
 * Generic wrapper class for annotations whose type is derived from the native annotation type.
 */
public class GenericAnnotation extends Annotation2 {

    /**
     * Fixed at construction, so getType always returns the same value.
     */
    public final AnnotationType annotationType;

    public GenericAnnotation(@NonNull NativeAnnotationType nativeType, @NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
        // Derived once from the native type and never updated afterwards.
        annotationType = y7_2.a(nativeType);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return annotationType;
    }

    /**
     * The bounding boxes passed in are left unchanged.
     */
    @Override
    public void applyTransform(@NonNull RectF initialBoundingBox, @NonNull RectF updatedBoundingBox) {
        // Generic annotations are not transformed.
    }
}
