package annotations;

public enum AnnotationType {

    /**
     * Declaration order fixes ordinal(). NONE and UNDEFINED come first and have no annotation
     * class in this package.
     */
    NONE,
    UNDEFINED,

    LINK,

    HIGHLIGHT,

    /** Represents a {@link StrikeOutAnnotation}. */
    STRIKEOUT,

    UNDERLINE,

    /** Represents a {@link SquigglyAnnotation}. */
    SQUIGGLY,

    FREETEXT,

    INK,

    /** Represents a {@link SquareAnnotation}. */
    SQUARE,

    CIRCLE,

    LINE,

    NOTE,

    STAMP,

    CARET,

    /** Represents a {@link RichMediaAnnotation}. */
    RICHMEDIA,
    /** Represents a {@link ScreenAnnotation}. */
    SCREEN,
    WIDGET,

    FILE,

    SOUND,

    POLYGON,

    POLYLINE,

    POPUP,

    WATERMARK,
    TRAPNET,
    TYPE3D,

    /** Represents a {@link RedactionAnnotation}. */
    REDACT,
}
