package de.daltalix.lib.iomb.measurements.iomb

import app.inject.ContentServerInterceptor
import de.daltalix.lib.iomb.IOMBEvent
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.dispatch.IOMBEventApi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The IOMB measurement: each event is built into JSON and queued; the queue is sent as one batch
 * to the setup's server once BATCH_SIZE events wait, and on release. A batch that fails goes back
 * in front of the queue.
 */
class IOMBMeasurement(override val setup: IOMBSetup) : Measurement {

    private val queue = mutableListOf<JSONObject>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val api: IOMBEventApi = Retrofit.Builder()
        .baseUrl(setup.baseURL.toHttpUrl().resolve("/")!!)
        // The measurement server goes to the content server when the content.server setting
        // names one.
        .client(OkHttpClient.Builder().addInterceptor(ContentServerInterceptor()).build())
        .build()
        .create(IOMBEventApi::class.java)

    override fun logEvent(event: IOMBEvent) {
        val json = JSONObject()
            .put("type", event.type.value)
            .put("category", event.category)
            .put("comment", event.comment)
            .put("createdAt", System.currentTimeMillis() / 1000L)
        val batchReady = synchronized(queue) {
            queue.add(json)
            queue.size >= BATCH_SIZE
        }
        if (batchReady) dispatch()
    }

    private fun dispatch() {
        if (executor.isShutdown) return
        executor.execute { sendQueued() }
    }

    private fun sendQueued() {
        val batch = synchronized(queue) {
            queue.toList().also { queue.clear() }
        }
        if (batch.isEmpty()) return
        val body = JSONObject()
            .put("offerIdentifier", setup.offerIdentifier)
            .put("events", JSONArray(batch))
            .toString()
            .toRequestBody(JSON)
        val sent = try {
            api.postEvent(setup.baseURL, body).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
        if (!sent) {
            synchronized(queue) { queue.addAll(0, batch) }
        }
    }

    override fun release() {
        // The last batch is still sent after shutdown; no new one is taken.
        dispatch()
        executor.shutdown()
    }

    companion object {
        const val BATCH_SIZE = 5
        private val JSON = "application/json".toMediaType()
    }
}
