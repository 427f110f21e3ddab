/*
 * Supplies a fixed view model class name through the Provider interface; get and the static
 * provide return the same non-null string.
 */
package app.article;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ArticleGalleryViewModelClassProvider
        implements Provider<String>
{
    public static String provide() {
        return Preconditions.checkNotNull(ArticleGalleryViewModelNames.getClassName());
    }

    @Override
    public String get() {
        return provide();
    }
}
