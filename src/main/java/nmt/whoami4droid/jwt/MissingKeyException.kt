package nmt.whoami4droid.jwt

import app.rest.ApiError

/**
 * Exception thrown if a required signing key is not available.
 * @param msg provides a message explaining the cause
 */
sealed class MissingKeyException(msg: String) : Exception(msg) {

  /**
   * Exception thrown in case fetching the signing keys failed. The returned [ApiError]
   * is included in the message.
   * @param apiError the underlying error blob
   */
  class KeyFetchException(apiError: ApiError) : MissingKeyException("Failed to fetch signing keys: $apiError")
  /**
   * Exception thrown in case there is no JWT for the provided key id.
   * @param keyId the id of the key being searched for
   */
  class MissingJwtException(keyId: String) : MissingKeyException("No JWT found for keyId $keyId")
}
