/*
 * Wraps a ClassDescriptor so it can serve as a TypedValue, whose type is the descriptor's default
 * type. Identity rests only on the descriptor.
 */
package app.descriptor.wrapper

import descriptors.ClassDescriptor
import types.SimpleType

public open class ClassDescriptorWrapper(
    final override val classDescriptor: ClassDescriptor,
    self: ClassDescriptorWrapper?
) : TypedValue, ClassDescriptorProvider {
    // Falls back to this instance when no other one is given.
    public val self: ClassDescriptorWrapper = self ?: this

    public val descriptor: ClassDescriptor = classDescriptor

    override val type: SimpleType
        get() = this.classDescriptor.defaultType

    /**
     * self is ignored here, so two wrappers with different self values but the same descriptor are
     * equal, and null or non-wrapper arguments give false.
     */
    public override fun equals(other: Any?): Boolean {
        return this.classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
    }

    /**
     * Uses the same descriptor that equals compares, which keeps hashing consistent with equality.
     */
    public override fun hashCode(): Int {
        return this.classDescriptor.hashCode()
    }

    public override fun toString(): String {
        // Prints the descriptor's default type inside "Class{...}".
        return "Class{" + this.type + "}"
    }
}
