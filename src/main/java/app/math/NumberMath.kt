/*
 * An empty internal subclass of MathBase that adds no members of its own.
 */
package app.math

internal class NumberMath : MathBase()
