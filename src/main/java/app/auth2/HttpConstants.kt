/*
 * Shared OkHttp values: a cache policy that neither uses nor stores cached responses, and a JSON
 * media type.
 */
package app.auth2

import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

val noCacheControl: CacheControl = CacheControl.Builder().noCache().noStore().build()
val jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
