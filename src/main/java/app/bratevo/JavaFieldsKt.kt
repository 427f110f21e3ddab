/*
 * Treats a Java property descriptor with no getter as a plain field.
 */
package app.bratevo

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

fun JavaPropertyDescriptor.isJavaField() = getter == null
