package annotations;

/**
 * Line end constants.
 * See {@link LineEndedAnnotation#setLineEnds(LineEnding, LineEnding)}.
 */
public enum LineEnding {
    NONE,
    SQUARE,
    CIRCLE,
    DIAMOND,
    OPEN_ARROW,
    CLOSED_ARROW,
    BUTT,
    REVERSE_OPEN_ARROW,
    REVERSE_CLOSED_ARROW,
    SLASH
}
