package article;

/**
 * The fragment component must implement this for injectArticleFragment's cast to succeed.
 */
public interface ArticleFragmentInjector {
   void injectArticleFragment(ArticleFragment fragment);
}
