package app.analysis;

import app.functional.l_2;

import app.dispatch.DispatcherProvider;
import app.util2.ResultWrapper;
import menu.MenuData;
import repository.ContentRepository;

public final class TokenAnalysisFactory implements dagger.internal.Factory<l_2<xt.d_2<ResultWrapper<MenuData>>, Object>> {
   /**
    * Same pattern as the other use-case factories, except the old-menu use case also needs the
    * dispatcher provider.
    */
   public static l_2<xt.d_2<ResultWrapper<MenuData>>, Object> create(UseCaseModule module, ContentRepository repository, DispatcherProvider dispatcherProvider) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetOldMenuUseCase(repository, dispatcherProvider));
   }
}
