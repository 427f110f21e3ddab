package app.article;

import app.di.Provider;
import app.di.Providers;

public final class ArticleGalleryViewModelClassProvider
        implements Provider<String>
{
    /**
     * Provides the fixed class name from ArticleGalleryViewModelNames.
     */
    public static String provide() {
        return Providers.checkNotNull(ArticleGalleryViewModelNames.getClassName());
    }
}
