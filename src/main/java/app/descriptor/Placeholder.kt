/*
 * SealedBase subtype with no fields and a shared EMPTY instance, though its public constructor
 * still allows more instances.
 */
package app.descriptor

public class Placeholder : SealedBase() {
    public companion object {
        public val EMPTY: Placeholder = Placeholder()
    }
}
