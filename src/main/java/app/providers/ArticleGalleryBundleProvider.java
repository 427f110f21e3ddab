package app.providers;

import app.di.Provider;
import app.di.Providers;
import app.dispatch.ScopeProvider;

public final class ArticleGalleryBundleProvider implements Provider<ScopeProvider> {
    /**
     * Supplies the coroutine provider's global scope provider, passed through checkNotNull.
     */
    public static ScopeProvider provide(final CoroutineProvider coroutines) {
        return Providers.checkNotNull(coroutines.globalScopeProvider());
    }
}
