/*
 * Dagger factory for IdentifierProvider: get() takes the current Context from the wrapped provider
 * and passes it to provide(), which constructs the result.
 */
package app.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentifierProviderFactory implements Factory<IdentifierProvider> {
  public final Provider<Context> contextProvider;

  public IdentifierProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentifierProvider get() {
    return provide(contextProvider.get());
  }

  public static IdentifierProviderFactory create(Provider<Context> contextProvider) {
    return new IdentifierProviderFactory(contextProvider);
  }

  /**
   * Static, so generated code can build an IdentifierProvider directly from a Context it already
   * holds.
   */
  public static IdentifierProvider provide(Context context) {
    return new IdentifierProvider(context);
  }
}
