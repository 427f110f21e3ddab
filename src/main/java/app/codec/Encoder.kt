/*
 * Functional interface, so a lambda can encode a T with options into a String.
 */
package app.codec

import options.EncoderOptions

fun interface Encoder<T> { fun encode(data: T, options: EncoderOptions): String }
