package de.callemex.android.data.remote.typeadapter

import apiinfo.ApiInfoInMemoryCache
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class AdStatusProcessableTypeAdapterFactory(
  val apiInfoInMemoryCache: ApiInfoInMemoryCache,
) : TypeAdapterFactory {

  @Suppress("UNCHECKED_CAST")
  override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> {
    // The delegate lookup skips this factory, so reading through it does not call back into this
    // adapter.
    val delegate = gson.getDelegateAdapter(this, typeToken)

    return object : TypeAdapter<T>() {

      override fun write(jsonWriter: JsonWriter, value: T?) = delegate.write(jsonWriter, value)

      override fun read(jsonReader: JsonReader): T {
        // Null or non-matching results are returned unchanged.
        val readObject = delegate.read(jsonReader)
        if (readObject is AdStatusProcessable) {
          // With no cached ApiInfo, or isPremium not true, the flag ends false whatever the item
          // said.
          val apiInfo = apiInfoInMemoryCache.apiInfo
          // sets the [AdStatusProcessable.isAdsAllowed] flag after reading the information from the ApiInfo object
          // all ads are only allowed when the subscription is premium and after that the per item information
          readObject.setAdsAllowed(apiInfo?.isPremium == true && readObject.isAdsAllowed())
        }
        return readObject
      }
    }
  }
}
