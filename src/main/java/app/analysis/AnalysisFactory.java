package app.analysis;

import app.functional.l_2;

import app.util2.ResultWrapper;
import app.stage2.AnnouncementItem;
import repository.ContentRepository;

public final class AnalysisFactory implements dagger.internal.Factory<l_2<xt.d_2<ResultWrapper<AnnouncementItem>>, Object>> {
   /**
    * Delegates to the module; the repository is passed straight to provideBreakingNewsUseCase.
    */
   public static l_2<xt.d_2<ResultWrapper<AnnouncementItem>>, Object> create(UseCaseModule module, ContentRepository repository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBreakingNewsUseCase(repository));
   }
}
