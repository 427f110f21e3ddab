/*
 * Wraps AppModule.provideContext as a Provider: get() delegates to the static provideContext,
 * which throws with the given message when the module returns null.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link Context} from the {@link AppModule}.
 */
public final class ContextFactory implements Factory<Context> {
  public final AppModule module;

  public ContextFactory(AppModule module) {

    this.module = module;
  }

  public static ContextFactory create(AppModule module) {

    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {

    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is memoized here, and DaggerAppComponent uses it unwrapped, so each call reaches the
   * module.
   */
  @Override
  public Context get() {

    return provideContext(module);
  }
}
