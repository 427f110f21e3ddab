/*
 * Enumerates saving choices: always save, never save, or save only when selected.
 */
package app.save;

public enum SaveStrategy {
    ALWAYS_SAVE, NEVER_SAVE, SAVE_IF_SELECTED
}
