/*
 * Extends Annotated from Kotlin's reflection internals with a read-only isFlagged boolean.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

public interface FlaggedDeclaration : Annotated {
    public val isFlagged: Boolean
}
