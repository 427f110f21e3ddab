package annotations;

/**
 * Constants carry no bit values. Their declared order is their ordinal(), so reordering changes
 * ordinal values anywhere they are persisted.
 */
public enum AnnotationFlag {

    /**
     * An invisible annotation
     */
    INVISIBLE,

    /**
     * A hidden annotation
     */
    HIDDEN,

    /**
     * Print the annotation when the page is printed
     */
    PRINT,

    /**
     * Flag indicating that the annotation should not be scaled
     */
    NOZOOM,

    /**
     * Flag indicating that annotation should not be rotated
     */
    NOROTATE,

    /**
     * Flag indicating that the annotation should not be shown in interactive viewing
     */
    NOVIEW,

    /**
     * Flag indicating that the annotation should not be edited
     */
    READONLY,

    /**
     * Flag indicating that the annotation should not be deleted or moved
     */
    LOCKED,

    /**
     * Flag toggling the {@link #NOVIEW} flag
     */
    TOGGLENOVIEW,

    /**
     * Flag indicating the annotation content should not be modified.
     */
    LOCKEDCONTENTS
}
