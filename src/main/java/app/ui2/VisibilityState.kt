/*
 * Two states for whether something is shown or hidden.
 */
package app.ui2

enum class VisibilityState {
    SHOWN,
    HIDDEN
}
