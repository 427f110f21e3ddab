/*
 * Hashes a string's UTF-8 bytes with the named MessageDigest algorithm and returns lowercase hex.
 */
package app.tracking4

import java.security.MessageDigest
import java.util.Locale

object DigestHelper {
    fun String.md5(): String = digest("MD5", this)

    fun digest(type: String, input: String): String {
        val md5 = MessageDigest.getInstance(type).digest(input.toByteArray())
        return md5.joinToString("") { "%02X".format(it) }.lowercase(Locale.ROOT)
    }
}
