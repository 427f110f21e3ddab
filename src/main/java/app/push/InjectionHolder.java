/*
 * Declares an empty final class with no declared fields or methods.
 */
package app.push;

public final class InjectionHolder {
}
