/*
 * An empty, open, internal base class, which NumberMath extends.
 */
package app.math

internal open class MathBase
