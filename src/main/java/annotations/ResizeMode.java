package annotations;

/**
 * Resize mode constants.
 */
public enum ResizeMode {
    FLOATING,
    FULLSCREEN,
    HIDDEN,
    /**
     * Used as ResizableAnnotation2.defaultResizeMode.
     */
    USE_ANNOTATION_RECTANGLE
}
