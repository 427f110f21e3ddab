package app.util2

/**
 * A value kept under a key in a registry.
 */
class Entry<T>
