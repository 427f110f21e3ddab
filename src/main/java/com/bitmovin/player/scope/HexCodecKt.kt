package com.bitmovin.player.scope

import android.util.Base64

/**
 * Output uses the URL-safe alphabet, with no line breaks and no trailing '=' padding.
 */
fun ByteArray.encodeBase64(): String {
    return Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/**
 * For example, "f" becomes "0f", while even-length input is returned unchanged.
 */
fun String.padToEvenLength(): String {
    return if (this.length % 2 != 0) {
        // add 0 prefix so byte parsing works.
        "0$this"
    } else {
        this
    }
}

/**
 * Odd-length input gives an empty array. For example, "0a1f" gives [0x0a, 0x1f].
 */
fun String.toForcedHexBinary(): ByteArray {
    if (this.length % 2 != 0) {
        return ByteArray(0)
    }
    val byteArray = ByteArray(this.length / 2)
    for (i in 0 until this.length step 2) {
        // use forced hexadecimal transformation,
        // so a character that is not a hex digit does not cause an error
        byteArray[i / 2] = ((this[i].digitValue(16) shl 4) + this[i + 1].digitValue(16)).toByte()
    }
    return byteArray
}

fun Char.digitValue(radix: Int) = Character.digit(this, radix)
