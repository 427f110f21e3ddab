/*
 * Dagger Provider that builds an EpaperAdapterFactory through
 * EPaperModule.provideRegionViewFactory. get resolves the repository, clock, breaking news,
 * articles and video use cases, plus a Boolean flag, from their providers on every call. It hands
 * them to the static provide, which can also be called directly with ready instances. No instance
 * is kept here, so each get asks the module again.
 */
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
    private final EPaperModule module;
    private final Provider<EpaperRepository> ePaperRepoProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider;
    private final Provider<ArticlesUseCase> articlesUseCaseProvider;
    private final Provider<VideoUseCase> videoUseCaseProvider;
    /**
     * Supplies a boxed Boolean that is unboxed into provide's primitive canRemoveItem.
     */
    private final Provider<Boolean> canRemoveItemProvider;

    /**
     * Stores the module and six providers without resolving anything. Resolution waits until get.
     */
    public ReaderProvider(EPaperModule module, Provider<EpaperRepository> ePaperRepoProvider, Provider<Clock> clockProvider, Provider<BreakingNewsUseCase> breakingNewsUseCaseProvider, Provider<ArticlesUseCase> articlesUseCaseProvider, Provider<VideoUseCase> videoUseCaseProvider, Provider<Boolean> canRemoveItemProvider) {
        this.module = module;
        this.ePaperRepoProvider = ePaperRepoProvider;
        this.clockProvider = clockProvider;
        this.breakingNewsUseCaseProvider = breakingNewsUseCaseProvider;
        this.articlesUseCaseProvider = articlesUseCaseProvider;
        this.videoUseCaseProvider = videoUseCaseProvider;
        this.canRemoveItemProvider = canRemoveItemProvider;
    }

    @Override
    public EpaperAdapterFactory get() {
        // Resolution runs left to right. Any provider that throws stops the call, and a null
        // Boolean from canRemoveItemProvider fails with NullPointerException when unboxed.
        return provide(module, ePaperRepoProvider.get(), clockProvider.get(), breakingNewsUseCaseProvider.get(), articlesUseCaseProvider.get(), videoUseCaseProvider.get(), canRemoveItemProvider.get());
    }

    public static EpaperAdapterFactory provide(EPaperModule module, EpaperRepository ePaperRepo, Clock clock, BreakingNewsUseCase breakingNewsUseCase, ArticlesUseCase articlesUseCase, VideoUseCase videoUseCase, boolean canRemoveItem) {
        // Preconditions.checkNotNull turns a null from the module into a NullPointerException. A
        // non-null result passes through unchanged.
        return Preconditions.checkNotNull(module.provideRegionViewFactory(ePaperRepo, clock, breakingNewsUseCase, articlesUseCase, videoUseCase, canRemoveItem));
    }
}
