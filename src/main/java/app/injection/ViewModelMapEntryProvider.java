package app.injection;

import app.functional.Lambda2;
import app.util2.ResultWrapper;
import repository.ContentRepository;
import coroutines.Continuation;
import app.landerix.Provider;
import app.landerix.Providers;
import model.StageData;

public final class ViewModelMapEntryProvider implements Provider<Lambda2<String, Continuation<ResultWrapper<StageData>>, Object>> {
    /**
     * Supplies the stage use case as a two-argument function taking a String and a continuation of
     * ResultWrapper<StageData>; a null result is rejected.
     */
    public static Lambda2<String, Continuation<ResultWrapper<StageData>>, Object> provide(UseCaseModule useCaseModule, ContentRepository contentRepository) {
        return Providers.checkNotNull(useCaseModule.provideGetStageUseCase(contentRepository));
    }
}
