/*
 * Injection provider that hands out the DispatcherProvider from a CoroutineProvider; get delegates
 * to the static provide, which throws NullPointerException if the module returns null.
 */
package app.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.dispatch.DispatcherProvider;

public final class ArticleGalleryProvider implements Provider<DispatcherProvider> {
    private final CoroutineProvider module;

    public ArticleGalleryProvider(CoroutineProvider module) {
        this.module = module;
    }

    @Override
    public DispatcherProvider get() {
        return provide(module);
    }

    public static DispatcherProvider provide(final CoroutineProvider coroutines) {
        return Preconditions.checkNotNull(coroutines.dispatcherProvider());
    }
}
