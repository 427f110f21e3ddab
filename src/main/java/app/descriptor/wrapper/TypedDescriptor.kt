/*
 * Adds a valueType Type alongside the type member that TypedValue requires.
 */
package app.descriptor.wrapper

import types.Type

public interface TypedDescriptor : TypedValue {
    public val valueType: Type
}
