/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.webkit;

public final class f {
}
