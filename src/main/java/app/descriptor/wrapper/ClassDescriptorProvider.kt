/*
 * Requires a TypedValue to also expose a ClassDescriptor.
 */
package app.descriptor.wrapper

import descriptors.ClassDescriptor

public interface ClassDescriptorProvider : TypedValue {
    public val classDescriptor: ClassDescriptor
}
