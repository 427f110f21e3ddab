/*
 * Computes HMAC signatures of UTF-8 strings with one Mac built lazily from the algorithm name and
 * the secret bytes. The first access to mac, normally from sign, runs createMac. A rejected key or
 * an unknown algorithm is logged and leaves mac null for good, so every later sign returns null
 * without a retry. sign serializes callers on the instance because they all share one Mac.
 */
package app.signing

import de.callemex.android.core.exception.TimberErrorException
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import logging.Logger

abstract class HmacSigner(algorithm: String = "HMACSHA256", secret: ByteArray) {

    // Stays null when the algorithm or the key is rejected
    val mac: Mac? by lazy {
        createMac(algorithm, secret)
    }

    private fun createMac(algorithm: String, key: ByteArray): Mac? {
        return try {
            val secret = SecretKeySpec(key, algorithm)
            // init must run before doFinal, or doFinal throws IllegalStateException.
            Mac.getInstance(algorithm).apply {
                init(secret)
            }
        } catch (e: InvalidKeyException) {
            val fatal = TimberErrorException.FatalErrorBuilder()
                    .addCodeOffset13()
                    .setThrowable(e)
                    .build()
            Logger.d(fatal)
            null
        } catch (e: NoSuchAlgorithmException) {
            val fatal = TimberErrorException.FatalErrorBuilder()
                    .addCodeOffset13()
                    .setThrowable(e)
                    .build()
            Logger.d(fatal)
            null
        }
    }

    @Synchronized
    fun sign(data: String): ByteArray? {
        return try {
            // When mac is null, the safe call skips doFinal and returns null. Otherwise doFinal
            // also resets the Mac, so the next sign starts from a clean state.
            mac?.doFinal(data.toByteArray(Charsets.UTF_8))
        } catch (e: IllegalStateException) {
            val fatal = TimberErrorException.FatalErrorBuilder()
                    .addCodeOffset13()
                    .setLogMessage("Failed to generate signature.")
                    .setThrowable(e)
                    .build()
            Logger.d(fatal)
            null
        } catch (e: UnsupportedEncodingException) {
            val fatal = TimberErrorException.FatalErrorBuilder()
                    .addCodeOffset13()
                    .setLogMessage("Failed to generate signature.")
                    .setThrowable(e)
                    .build()
            Logger.d(fatal)
            null
        }
    }
}
