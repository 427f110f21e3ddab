package marker

/**
 * Marks the binding adapters of app.binding2; it carries no members.
 */
annotation class BindingMarker
