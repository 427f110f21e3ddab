/*
 * Decodes URL-safe base64 with Android Base64; default decoder for KeyResolver.
 */
package jwt

import android.util.Base64

object UrlBase64Decoder : (String) -> ByteArray {
    override fun invoke(it: String) = Base64.decode(it, Base64.URL_SAFE)
}
