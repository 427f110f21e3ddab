package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.t4_2;

import files.EmbeddedFile;

/**
 * A file annotation represents a file attached to the document.
 */
public class FileAnnotation extends Annotation2 {

    public @Nullable
    t4_2 resource;

    public FileAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation,
                          boolean asCopy,
                          @Nullable String resourceName) {
        super(nativeAnnotation, asCopy);

        // Without a resource name, resource stays null and getFile returns null.
        if (resourceName != null) {
            resource = new t4_2(this, resourceName);
            getInternal().setAnnotationResource(resource);
        }
    }

    /**
     * Retrieves the attached file of this annotation
     *
     * @return the file that is attached to this annotation or null if none exists
     */
    @Nullable
    public EmbeddedFile getFile() {
        // The null check and the call happen under this instance's lock, so code that also locks
        // on it cannot swap resource in between.
        synchronized (this) {
            if (resource != null) {
                return resource.i();
            } else {
                return null;
            }
        }
    }

    @NonNull
    public String getIconName() {
        // Key 4000 holds the icon name. "PushPin" is returned when none is stored.
        final String source = properties.d(4000);
        final String iconName;
        if (source != null) {
            iconName = source;
        } else {
            iconName = "PushPin";
        }
        return iconName;
    }

    @NonNull
    @Override public AnnotationType getType() {
        return AnnotationType.FILE;
    }

    @Override
    public boolean isAttachment() {
        // Always true for file annotations.
        return true;
    }

    @Override
    public boolean hasContent() {
        // Always false, whatever file is attached.
        return false;
    }

    @Override
    public void applyTransform(@NonNull RectF initialBoundingBox, @NonNull RectF updatedBoundingBox) {
        // File annotations are not transformed.
    }
}
