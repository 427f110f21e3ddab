/*
 * Adds an HMAC X-signature header to OkHttp requests. signRequest joins the method, URL parts,
 * content type and body into text, signs it with the inherited sign, and hex-encodes the result. A
 * blank hex leaves the request unchanged.
 */
package push

import androidx.annotation.VisibleForTesting
import app.signing.HmacSigner
import app.util2.TextUtils2
import de.callemex.android.core.exception.TimberErrorException
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import timber.log.Timber
import java.io.IOException

class RequestSigner(secret: ByteArray = defaultSecret) : HmacSigner(secret = secret) {
    // Newline-separated request fields that the signature is computed over
    @VisibleForTesting
    fun joinFields(method: String,
                   path: String?,
                   query: String?,
                   host: String?,
                   contentType: String?,
                   payLoad: String?): String {
        // Null fields become empty strings, so there are always five separators; for example GET
        // /a on host h.com with no query or body gives "GET\n/a\n\nh.com\n\n".
        return method +
                "\n" +
                (path ?: "") +
                "\n" +
                (query ?: "") +
                "\n" +
                (host ?: "") +
                "\n" +
                (contentType ?: "") +
                "\n" +
                (payLoad ?: "")
    }

    @VisibleForTesting
    fun buildRepresentation(request: Request, body: RequestBody?): String {
        // The query is null when the URL has none. The content type is null for a body that has no
        // media type.
        return joinFields(request.method,
                request.url.toUrl().path,
                request.url.toUrl().query,
                request.url.toUrl().host,
                body?.contentType()?.toString(),
                body?.let { readBody(it) })
    }

    fun readBody(body: RequestBody): String {
        var bodyData = ""
        try {
            val outputStream = Buffer()
            // The body is written into an in-memory buffer and read back as UTF-8; an IOException
            // leaves the result empty.
            body.writeTo(outputStream)
            bodyData = outputStream.readUtf8()
        } catch (e: IOException) {
        }

        return bodyData
    }

    fun signRequest(request: Request): Request {
        val requestRepresentation = buildRepresentation(request, request.body)
        Timber.d("X-signature String Representation: $requestRepresentation")
        val signature = computeSignature(requestRepresentation)
        // Only a non-blank hex adds the header, and its value carries a "1:" prefix.
        return if (!signature.isBlank()) {
            Timber.d("added X-signature: $signature")
            request.newBuilder()
                    .header("X-signature", "1:$signature").build()
        } else {
            Timber.e(TimberErrorException.CacheErrorBuilder()
                    .addCodeOffset10()
                    .setLogMessage("cannot add X-signature, calculated hex is empty")
                    .build())
            request
        }
    }

    @VisibleForTesting
    fun computeSignature(representation: String): String {
        val signature = sign(representation)
        // A null from sign maps to an empty string, which signRequest treats as failure.
        val hex = if (signature == null) {
            ""
        } else {
            TextUtils2.toHexString(signature)
        }
        Timber.d("X-signature hex signature: $hex")
        return hex
    }

    companion object {
        /**
         * Used by the constructor when no secret is passed.
         */
        @JvmField
        val defaultSecret: ByteArray = "SIGNING_SECRET_PLACEHOLDER".toByteArray()
    }
}
