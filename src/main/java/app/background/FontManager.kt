package app.background

/**
 * Handed to AdViewHolderFactory, which keeps it without reading it.
 */
class FontManager
