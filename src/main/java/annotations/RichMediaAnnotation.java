/*
 * Wraps an existing native annotation as a resizable rich media annotation. The only creation path
 * needs the native object, and getType always reports RICHMEDIA.
 */
package annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.j0;

public class RichMediaAnnotation extends ResizableAnnotation2 {

    /**
     * @param nativeAnnotation The native annotation to use.
     */
    public RichMediaAnnotation(@NonNull final j0 nativeAnnotation,
                        final boolean isAttached, @Nullable String buildImplVersion){
        super(nativeAnnotation, isAttached, buildImplVersion);
    }


    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.RICHMEDIA;
    }
}
