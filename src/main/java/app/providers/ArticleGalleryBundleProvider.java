package app.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.dispatch.ScopeProvider;

public final class ArticleGalleryBundleProvider implements Provider<ScopeProvider> {
    /**
     * Supplies the coroutine provider's global scope provider, passed through checkNotNull.
     */
    public static ScopeProvider provide(final CoroutineProvider coroutines) {
        return Preconditions.checkNotNull(coroutines.globalScopeProvider());
    }
}
