/*
 * Dependency provider for the article use case. The value is a Function2 that takes a String and a
 * Continuation and returns Object, which is the JVM form of a Kotlin suspend function from String
 * to ResultWrapper<ArticleData>. On each get() it reads the repository provider and builds the
 * function through the static provide().
 */
package app.injection;

import kotlin.jvm.functions.Function2;
import app.util2.ResultWrapper;
import repository.ContentRepository;
import kotlin.coroutines.Continuation;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import model.ArticleData;

public final class ViewModelEntryProvider implements Provider<Function2<String, Continuation<ResultWrapper<ArticleData>>, Object>> {
    private final UseCaseModule module;
    private final Provider<ContentRepository> contentRepositoryProvider;

    public ViewModelEntryProvider(UseCaseModule module, Provider<ContentRepository> contentRepositoryProvider) {
        this.module = module;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public Function2<String, Continuation<ResultWrapper<ArticleData>>, Object> get() {
        return provide(module, contentRepositoryProvider.get());
    }
    public static Function2<String, Continuation<ResultWrapper<ArticleData>>, Object> provide(UseCaseModule useCaseModule, ContentRepository contentRepository) {
        // A null from provideGetArticleUseCase throws a NullPointerException here.
        return Preconditions.checkNotNull(useCaseModule.provideGetArticleUseCase(contentRepository));
    }
}
