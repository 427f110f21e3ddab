/*
 * Three access levels: disabled, read-only or enabled.
 */
package app.editor.policy;

public enum AccessMode {
    DISABLED,
    READ_ONLY,
    ENABLED
}
