/*
 * Declares a suspending HTTP POST that reports its outcome as a PostResult.
 */
package com.bitmovin.player.core

import java.net.URL

interface HttpClient {
    suspend fun post(
        url: URL,
        contentType: ContentType,
        headers: Map<String, String> = emptyMap(),
        body: String,
        connectionTimeout: Long? = 30000,
    ): PostResult
}
