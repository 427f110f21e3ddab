/*
 * Returns one hard-coded fully qualified class name as a plain string.
 */
package app.article;

public final class ArticleGalleryViewModelNames {
    public static String getClassName() {
        return "de.callemex.android.core.article.ArticleGalleryViewModel";
    }
}
