/*
 * Static accessor returning the map of signature handlers, keyed by strings, from the library's
 * internal state.
 */
package app.signature;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.e0;

import java.util.Map;

import handler.SignatureHandler;

public final class SignatureHandlerRegistry {

  @NonNull
  public static Map<String, SignatureHandler> getHandlers() {
    return e0.p().d();
  }
}
