/*
 * Pairs a Type with a nullable flag, and as a plain class it compares by identity.
 */
package app.descriptor

import types.Type

public class TypedFlag(public val type: Type, public val nullable: Boolean)
