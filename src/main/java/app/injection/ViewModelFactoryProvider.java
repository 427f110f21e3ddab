/*
 * Dependency provider for an IssueRepository that UseCaseModule.provideGetNewstickerUseCase builds
 * from a NewstickerDataSource.
 */
package app.injection;

import app.issues.domain.IssueRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import remote.NewstickerDataSource;

public final class ViewModelFactoryProvider implements Provider<IssueRepository> {
    private final UseCaseModule useCaseModule;
    /**
     * Held as an instance, not as a Provider, so every get() passes this same data source to the
     * module.
     */
    private final NewstickerDataSource newstickerDataSource;

    public ViewModelFactoryProvider(UseCaseModule useCaseModule, NewstickerDataSource newstickerDataSource) {
        this.useCaseModule = useCaseModule;
        this.newstickerDataSource = newstickerDataSource;
    }

    @Override
    public IssueRepository get() {
        return provide(useCaseModule, newstickerDataSource);
    }
    public static IssueRepository provide(UseCaseModule useCaseModule, NewstickerDataSource newstickerDataSource) {
        // A null result from the module raises a NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNull(useCaseModule.provideGetNewstickerUseCase(newstickerDataSource));
    }
}
