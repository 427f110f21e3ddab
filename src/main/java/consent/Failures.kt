/*
 * Throws a RuntimeException with the message. The Nothing return type lets callers use it in elvis
 * or branch expressions.
 */
package consent

internal fun fail(message: String): Nothing {
    throw RuntimeException(message)
}
