/*
 * Three possible outcomes of a permission check: granted, outline or denied.
 */
package app.access

enum class PermissionState {
    GRANTED,
    OUTLINE,
    DENIED;
}
