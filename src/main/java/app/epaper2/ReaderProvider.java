package app.epaper2;

import app.usecase.ArticlesUseCase;
import app.usecase.BreakingNewsUseCase;
import app.usecase.VideoUseCase;
import app.util2.Clock;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import epaper.EpaperAdapterFactory;
import epaper.EpaperRepository;

public final class ReaderProvider implements Provider<EpaperAdapterFactory> {

    /**
     * Forwards the repository, clock, three use cases and the canRemoveItem flag to
     * module.provideRegionViewFactory, and returns the checked result.
     */
    public static EpaperAdapterFactory provide(EPaperModule module, EpaperRepository ePaperRepo, Clock clock, BreakingNewsUseCase breakingNewsUseCase, ArticlesUseCase articlesUseCase, VideoUseCase videoUseCase, boolean canRemoveItem) {
        return Preconditions.checkNotNull(module.provideRegionViewFactory(ePaperRepo, clock, breakingNewsUseCase, articlesUseCase, videoUseCase, canRemoveItem));
    }
}
