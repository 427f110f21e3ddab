/*
 * Empty final class with no fields, methods or behaviour.
 */
package app.placeholder;

public final class Placeholder {
}
