/*
 * Three merge strategies: automatic, merge if possible, or keep separate.
 */
package app.editor.policy;

public enum MergeStrategy {
    AUTOMATIC,
    MERGE_IF_POSSIBLE,
    SEPARATE
}
