/*
 * Stateless helpers for hex encoding bytes and for null-or-empty checks on text.
 */
package app.util2

object TextUtils2 {

    @JvmStatic
    fun toHexString(data: ByteArray): String {
        // Masking with 0xFF treats each byte as unsigned: byte -1 gives "FF". An empty array gives
        // "".
        return data.joinToString("") { "%02X".format(0xFF and it.toInt()) }
    }

    @JvmStatic
    fun isNotNullOrEmpty(str: CharSequence?): Boolean {
        return !isNullOrEmpty(str)
    }

    @JvmStatic
    fun isNullOrEmpty(str: CharSequence?): Boolean {
        // Whitespace-only text has nonzero length, so it is not empty here.
        return str == null || str.length == 0
    }
}
