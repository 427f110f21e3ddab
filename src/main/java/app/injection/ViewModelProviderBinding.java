package app.injection;

import app.feed.FeedSource;
import app.landerix.Provider;
import app.landerix.Providers;
import remote.HeadlinesDataSource;

public final class ViewModelProviderBinding implements Provider<FeedSource> {
    /**
     * Supplies the headlines use case under the FeedSource type; a null result from the module is
     * rejected.
     */
    public static FeedSource provide(UseCaseModule useCaseModule, HeadlinesDataSource headlinesDataSource) {
        return Providers.checkNotNull(useCaseModule.provideGetHeadlinesUseCase(headlinesDataSource));
    }
}
