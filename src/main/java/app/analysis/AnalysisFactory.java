/*
 * Dagger factory for a Kotlin Function1 that takes a Continuation and resolves to a ResultWrapper
 * of AnnouncementItem. get() pulls a ContentRepository from its provider and passes it to the
 * static create, which asks UseCaseModule.provideBreakingNewsUseCase for the function.
 */
package app.analysis;

import kotlin.jvm.functions.Function1;

import app.util2.ResultWrapper;
import app.stage2.AnnouncementItem;
import repository.ContentRepository;

public final class AnalysisFactory implements dagger.internal.Factory<Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends AnnouncementItem>>, Object>> {
   private final UseCaseModule module;
   private final javax.inject.Provider<ContentRepository> repositoryProvider;

   public AnalysisFactory(UseCaseModule module, javax.inject.Provider<ContentRepository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends AnnouncementItem>>, Object> get() {
      // A repository is requested from the provider on each get(), so whether calls share one
      // instance depends on the provider passed in.
      return create(module, repositoryProvider.get());
   }

   public static Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends AnnouncementItem>>, Object> create(UseCaseModule module, ContentRepository repository) {
      // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
      // binding cannot hand out a null function.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBreakingNewsUseCase(repository));
   }
}
