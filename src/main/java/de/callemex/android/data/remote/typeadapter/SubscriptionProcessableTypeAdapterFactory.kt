/*
 * After Gson reads an object, attaches a Subscription to any SubscriptionProcessable result. A
 * blank id gets a default subscription; otherwise the id is looked up in the subscriptions of the
 * cached ApiInfo, with a placeholder named "Unknown" as the fallback. The cache is read on every
 * deserialization, so the result depends on what it holds at that moment.
 */
package de.callemex.android.data.remote.typeadapter

import apiinfo.ApiInfoInMemoryCache
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.data.remote.SubscriptionEntity

class SubscriptionProcessableTypeAdapterFactory(
  val apiInfoInMemoryCache: ApiInfoInMemoryCache,
) : TypeAdapterFactory {

  @Suppress("UNCHECKED_CAST")
  override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> {
    val delegate = gson.getDelegateAdapter(this, typeToken)

    return object : TypeAdapter<T>() {

      override fun write(jsonWriter: JsonWriter, value: T?) = delegate.write(jsonWriter, value)

      override fun read(jsonReader: JsonReader): T {
        val readObject = delegate.read(jsonReader)
        if (readObject is SubscriptionProcessable) {
          // sets the [SubscriptionProcessable.subscription] information from the ApiInfo object
          // default to [DefaultSubscription] if the subscription id is blank
          val subscriptionId = readObject.subscriptionId
          // Whitespace-only ids such as " " also count as blank here.
          if (subscriptionId.isBlank()) {
            readObject.setSubscription(DefaultSubscription.CREATOR.createDefault())
          } else {
            val apiInfo = apiInfoInMemoryCache.apiInfo

            val subscriptions = apiInfo?.subscriptions
            // A missing ApiInfo, a missing map or an absent key all give the placeholder; for
            // example, id "x" yields an entity named "Unknown" with id "x".
            val subscription = subscriptions?.get(subscriptionId)
                ?: SubscriptionEntity(name = "Unknown", id = subscriptionId)

            readObject.setSubscription(subscription)
          }
        }

        return readObject
      }
    }
  }
}
