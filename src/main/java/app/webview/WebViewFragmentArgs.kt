/*
 * Holds the optional web view URL navigation argument and rebuilds it from a Bundle: the
 * webViewUrl key is read as a Uri when present and is null when absent.
 */
package app.webview

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class WebViewFragmentArgs(val webViewUrl: Uri? = null) : NavArgs {

  companion object {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): app.webview.WebViewFragmentArgs {
      // The class loader is set before reading so the parcelled Uri can be unmarshalled.
      bundle.setClassLoader(app.webview.WebViewFragmentArgs::class.java.classLoader)
      val __webViewUrl : Uri?
      if (bundle.containsKey("webViewUrl")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          // A stored null gives null, while a value that is not a Uri throws ClassCastException.
          __webViewUrl = bundle.get("webViewUrl") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __webViewUrl = null
      }
      return app.webview.WebViewFragmentArgs(__webViewUrl)
    }
  }
}
