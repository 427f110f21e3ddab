/*
 * Dagger factory for a Kotlin Function1 that takes a Continuation and resolves to a ResultWrapper
 * of Article. get() takes a ContentRepository from its provider and create passes it to
 * UseCaseModule.provideGetPrivacyUseCase.
 */
package app.analysis;

import kotlin.jvm.functions.Function1;

import app.article.Article;
import app.util2.ResultWrapper;
import repository.ContentRepository;

public final class CacheAnalysisFactory implements dagger.internal.Factory<Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends Article>>, Object>> {
   private final UseCaseModule module;
   private final javax.inject.Provider<ContentRepository> repositoryProvider;

   public CacheAnalysisFactory(UseCaseModule module, javax.inject.Provider<ContentRepository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends Article>>, Object> get() {
      // Each get() asks the provider again; any reuse of one repository instance comes from that
      // provider, not from this factory.
      return create(module, repositoryProvider.get());
   }

   public static Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends Article>>, Object> create(UseCaseModule module, ContentRepository repository) {
      // A null result from the module becomes a NullPointerException here rather than a null
      // binding.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetPrivacyUseCase(repository));
   }
}
