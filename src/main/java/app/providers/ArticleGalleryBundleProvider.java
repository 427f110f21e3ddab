/*
 * Injection provider that hands out the global ScopeProvider from a CoroutineProvider; get
 * delegates to the static provide, which throws NullPointerException if the module returns null.
 */
package app.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.dispatch.ScopeProvider;

public final class ArticleGalleryBundleProvider implements Provider<ScopeProvider> {
    private final CoroutineProvider module;

    public ArticleGalleryBundleProvider(CoroutineProvider module) {
        this.module = module;
    }

    @Override
    public ScopeProvider get() {
        return provide(module);
    }

    public static ScopeProvider provide(final CoroutineProvider coroutines) {
        return Preconditions.checkNotNull(coroutines.globalScopeProvider());
    }
}
