/*
 * Dependency provider for a FeedSource that UseCaseModule.provideGetHeadlinesUseCase produces from
 * a HeadlinesDataSource, which it takes from its provider on every get().
 */
package app.injection;

import app.feed.FeedSource;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import remote.HeadlinesDataSource;

public final class ViewModelProviderBinding implements Provider<FeedSource> {
    private final UseCaseModule useCaseModule;
    private final Provider<HeadlinesDataSource> headlinesDataSourceProvider;

    public ViewModelProviderBinding(UseCaseModule useCaseModule, Provider<HeadlinesDataSource> headlinesDataSourceProvider) {
        this.useCaseModule = useCaseModule;
        this.headlinesDataSourceProvider = headlinesDataSourceProvider;
    }

    @Override
    public FeedSource get() {
        return provide(useCaseModule, headlinesDataSourceProvider.get());
    }

    public static FeedSource provide(UseCaseModule useCaseModule, HeadlinesDataSource headlinesDataSource) {
        // A null from the module becomes a NullPointerException here rather than a null
        // FeedSource.
        return Preconditions.checkNotNull(useCaseModule.provideGetHeadlinesUseCase(headlinesDataSource));
    }
}
