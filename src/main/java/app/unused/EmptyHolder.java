/*
 * Declares a public class with no fields, methods or explicit constructor.
 */
package app.unused;

public class EmptyHolder {
}
