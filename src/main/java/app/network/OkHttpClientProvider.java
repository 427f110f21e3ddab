/*
 * Static bridge that has NetworkModule build an OkHttpClient from a cache directory and two
 * interceptor lists; provide(), given the module, is the only working route.
 */
package app.network;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  public static OkHttpClient provide(NetworkModule module,
                                     File cacheDir,
                                     ArrayList<Interceptor> interceptors,
                                     ArrayList<Interceptor> applicationInterceptors) {
    // The two lists are passed on in parameter order; swapping them would still compile, since
    // both have the same type.
    return Preconditions.checkNotNull(module.createOkHttpClient(cacheDir, interceptors, applicationInterceptors));
  }
}
