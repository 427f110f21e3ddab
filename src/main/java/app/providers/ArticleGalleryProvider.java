package app.providers;

import app.di.Provider;
import app.di.Providers;
import app.dispatch.DispatcherProvider;

public final class ArticleGalleryProvider implements Provider<DispatcherProvider> {
    /**
     * Hands out the coroutine provider's dispatcher provider, passed through checkNotNull.
     */
    public static DispatcherProvider provide(final CoroutineProvider coroutines) {
        return Providers.checkNotNull(coroutines.dispatcherProvider());
    }
}
