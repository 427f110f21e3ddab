/*
 * Dependency provider for the stage use case. The value is a Function2 that takes a String and a
 * Continuation and returns Object, which is how a Kotlin suspend function from String to
 * ResultWrapper<StageData> appears on the JVM.
 */
package app.injection;

import kotlin.jvm.functions.Function2;
import app.util2.ResultWrapper;
import repository.ContentRepository;
import kotlin.coroutines.Continuation;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import model.StageData;

public final class ViewModelMapEntryProvider implements Provider<Function2<String, Continuation<ResultWrapper<StageData>>, Object>> {
    private final UseCaseModule useCaseModule;
    private final Provider<ContentRepository> contentRepositoryProvider;

    public ViewModelMapEntryProvider(UseCaseModule useCaseModule, Provider<ContentRepository> contentRepositoryProvider) {
        this.useCaseModule = useCaseModule;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public Function2<String, Continuation<ResultWrapper<StageData>>, Object> get() {
        // Each call first asks contentRepositoryProvider for a repository and then delegates to
        // provide().
        return provide(useCaseModule, contentRepositoryProvider.get());
    }

    public static Function2<String, Continuation<ResultWrapper<StageData>>, Object> provide(UseCaseModule useCaseModule, ContentRepository contentRepository) {
        // Preconditions.checkNotNull turns a null from provideGetStageUseCase into a
        // NullPointerException.
        return Preconditions.checkNotNull(useCaseModule.provideGetStageUseCase(contentRepository));
    }
}
