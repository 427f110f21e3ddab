package app.analysis;

import app.functional.l_2;

import app.article.Article;
import app.util2.ResultWrapper;
import repository.ContentRepository;

public final class CacheAnalysisFactory implements dagger.internal.Factory<l_2<xt.d_2<ResultWrapper<Article>>, Object>> {
   /**
    * Returns whatever provideGetPrivacyUseCase builds for the given repository.
    */
   public static l_2<xt.d_2<ResultWrapper<Article>>, Object> create(UseCaseModule module, ContentRepository repository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetPrivacyUseCase(repository));
   }
}
