package app.analysis;

import app.functional.Lambda1;

import app.article.Article;
import app.util2.ResultWrapper;
import repository.ContentRepository;

public final class CacheAnalysisFactory implements dagger.internal.Factory<Lambda1<kotlin.coroutines.Continuation<ResultWrapper<Article>>, Object>> {
   /**
    * Returns whatever provideGetPrivacyUseCase builds for the given repository.
    */
   public static Lambda1<kotlin.coroutines.Continuation<ResultWrapper<Article>>, Object> create(UseCaseModule module, ContentRepository repository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetPrivacyUseCase(repository));
   }
}
