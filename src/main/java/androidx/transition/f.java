/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.transition;

public final class f {
}
