/*
 * Wraps every Gson adapter so that, after normal deserialization, any object implementing
 * PostProcessable gets postProcess called once before it is returned; writing passes straight
 * through.
 */
package de.callemex.android.data.remote.typeadapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PostProcessableTypeAdapterFactory : TypeAdapterFactory {

  @Suppress("UNCHECKED_CAST")
  override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> {
    // getDelegateAdapter skips this factory, so the wrapper does not end up wrapping itself.
    val delegate = gson.getDelegateAdapter(this, typeToken)

    return object : TypeAdapter<T>() {

      override fun write(jsonWriter: JsonWriter, value: T?) = delegate.write(jsonWriter, value)

      override fun read(jsonReader: JsonReader): T {
        val readObject = delegate.read(jsonReader)
        if (readObject is PostProcessable) {
          readObject.postProcess()
        }
        return readObject
      }
    }
  }
}
