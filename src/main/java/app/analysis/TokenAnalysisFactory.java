/*
 * Dagger factory for a Kotlin Function1 that takes a Continuation and resolves to a ResultWrapper
 * of MenuData. get() draws a ContentRepository and a DispatcherProvider from their providers, and
 * create forwards both to UseCaseModule.provideGetOldMenuUseCase.
 */
package app.analysis;

import kotlin.jvm.functions.Function1;

import app.dispatch.DispatcherProvider;
import app.util2.ResultWrapper;
import menu.MenuData;
import repository.ContentRepository;

public final class TokenAnalysisFactory implements dagger.internal.Factory<Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends MenuData>>, Object>> {
   private final UseCaseModule module;
   private final javax.inject.Provider<ContentRepository> repositoryProvider;
   /**
    * Provider of the DispatcherProvider handed to the use case alongside the repository.
    */
   private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

   public TokenAnalysisFactory(UseCaseModule module, javax.inject.Provider<ContentRepository> repositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
      this.dispatcherProviderProvider = dispatcherProviderProvider;
   }

   @Override
   public Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends MenuData>>, Object> get() {
      // Both providers are read on every get(), so each call can receive fresh dependencies if the
      // providers are unscoped.
      return create(module, repositoryProvider.get(), dispatcherProviderProvider.get());
   }

   public static Function1<kotlin.coroutines.Continuation<? super ResultWrapper<? extends MenuData>>, Object> create(UseCaseModule module, ContentRepository repository, DispatcherProvider dispatcherProvider) {
      // Arguments go in the order the module method takes them, repository first;
      // checkNotNullFromProvides throws a NullPointerException if the module returns null.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetOldMenuUseCase(repository, dispatcherProvider));
   }
}
