/*
 * Builds a BasePropertyDescriptor from a getter, an optional setter and an overridden property.
 * Modality, visibility and source come from the getter, and the name comes from the overridden
 * property. Whether a setter exists is passed as a flag, with empty annotations and kind
 * DECLARATION.
 */
package app.descriptor

import annotations.Annotations
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberDescriptor
import descriptors.PropertyDescriptor

public class PropertyGetterImpl(
    ownerDescriptor: ClassDescriptor,
    getterMethod: FunctionDescriptor,
    setterMethod: FunctionDescriptor?,
    overriddenProperty: PropertyDescriptor
) : BasePropertyDescriptor(
    ownerDescriptor,
    Annotations.EMPTY,
    getterMethod.modality,
    getterMethod.visibility,
    setterMethod != null,
    overriddenProperty.name,
    getterMethod.source,
    null,
    MemberDescriptor.Kind.DECLARATION,
    false,
    null
)
