package annotations;

/**
 * Vertical alignment constants.
 */
public enum VerticalAlignment {
    /**
     * Order matters: getVerticalAlignment indexes values() by a stored byte.
     */
    TOP, CENTER, BOTTOM
}
