package app.analysis;

import app.functional.Lambda1;

import app.article.Article;
import app.util2.ResultWrapper;
import repository.ContentRepository;

public final class CacheAnalysisFactory implements dagger.internal.Factory<Lambda1<kotlin.coroutines.Continuation<ResultWrapper<Article>>, Object>> {
   private final UseCaseModule module;
   private final javax.inject.Provider<ContentRepository> repositoryProvider;

   public CacheAnalysisFactory(UseCaseModule module, javax.inject.Provider<ContentRepository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public Lambda1<kotlin.coroutines.Continuation<ResultWrapper<Article>>, Object> get() {
      return create(module, repositoryProvider.get());
   }

   /**
    * Returns whatever provideGetPrivacyUseCase builds for the given repository.
    */
   public static Lambda1<kotlin.coroutines.Continuation<ResultWrapper<Article>>, Object> create(UseCaseModule module, ContentRepository repository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetPrivacyUseCase(repository));
   }
}
