package app.bratevo

import descriptors.JavaPropertyDescriptor

/**
 * A property without a getter counts as a plain Java field.
 */
fun JavaPropertyDescriptor.isJavaField() = getter == null
