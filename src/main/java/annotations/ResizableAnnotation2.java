package annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.ActionFlag;

import java.util.EnumSet;

/**
 * Base class for annotations that define a default {@link ResizeMode}.
 */
public abstract class ResizableAnnotation2 extends ResourceAnnotation {

    /**
     * ResizeMode.USE_ANNOTATION_RECTANGLE, shared by all instances.
     */
    public static final ResizeMode defaultResizeMode = ResizeMode.USE_ANNOTATION_RECTANGLE;

    public ResizableAnnotation2(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy, @Nullable String resourceName) {
        super(nativeAnnotation, asCopy, resourceName);
    }

    /**
     * Gets the flags of this annotation.
     *
     * @return a copy of the flags active for this annotation, or an empty set if there are none.
     */
    public EnumSet<ActionFlag> getFlags() {
        // Read from key 7001.
        EnumSet<ActionFlag> flags = properties.a(7001, EnumSet.class);
        // Returns a copy, so changes to the result do not affect the stored flags. The EnumSet
        // overload of copyOf accepts an empty set.
        return flags != null ? EnumSet.copyOf(flags) : EnumSet.noneOf(ActionFlag.class);
    }

}
