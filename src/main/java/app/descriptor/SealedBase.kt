/*
 * Closed root type whose direct subclasses must be declared in this package and module.
 */
package app.descriptor

public sealed class SealedBase
