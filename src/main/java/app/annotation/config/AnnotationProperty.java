/*
 * Property flags a configuration reports through getSupportedProperties, which the registry checks
 * per annotation type or tool.
 */
package app.annotation.config;

/**
 * Annotation properties that a configuration can support.
 */
public enum AnnotationProperty {

    COLOR,

    FILL_COLOR,

    THICKNESS,

    TEXT_SIZE,

    BORDER_STYLE,

    LINE_ENDS,

    LINE_ENDS_FILL_COLOR,

    ANNOTATION_NOTE,

    ANNOTATION_ALPHA,

    FONT,

    OUTLINE_COLOR,

    REPEAT_OVERLAY_TEXT,

    OVERLAY_TEXT,

    NOTE_ICON,
}
