package annotations;

/**
 * Border style constants, determine what kind of line strokes an annotation uses.
 */
public enum BorderStyle {
    /** No border. */
    NONE,

    /** A solid border. */
    SOLID,

    /** A dashed border. */
    DASHED,

    /** A beveled border. */
    BEVELED,

    /** An inset border. */
    INSET,

    /** An underline border. */
    UNDERLINE,

    /** An unknown or non standard border style. */
    UNKNOWN
}
