/*
 * SealedBase subtype holding one String, and as a plain class it compares by identity.
 */
package app.descriptor

public class StringValue(public val value: String) : SealedBase()
