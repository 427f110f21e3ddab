package app.analysis;

import app.functional.Lambda1;

import app.util2.ResultWrapper;
import app.stage2.AnnouncementItem;
import repository.ContentRepository;

public final class AnalysisFactory implements dagger.internal.Factory<Lambda1<kotlin.coroutines.Continuation<ResultWrapper<AnnouncementItem>>, Object>> {
   /**
    * Delegates to the module; the repository is passed straight to provideBreakingNewsUseCase.
    */
   public static Lambda1<kotlin.coroutines.Continuation<ResultWrapper<AnnouncementItem>>, Object> create(UseCaseModule module, ContentRepository repository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBreakingNewsUseCase(repository));
   }
}
