/*
 * Dagger Provider that builds EpaperActions through EPaperModule.provideEPaperInteractor. get
 * resolves the repository, link handler, tracking manager and scope provider from their own
 * providers and passes them to the static provide. That method can also be called directly with
 * ready instances. Nothing is cached here, so every get call asks the module again.
 */
package app.epaper2;

import de.callemex.android.core.tracking.TrackingManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.dispatch.ScopeProvider;

import epaper.EpaperActions;
import epaper.EpaperRepository;

import link2.LinkHandler;

public final class IssueRepositoryProvider implements Provider<EpaperActions> {
    private final EPaperModule module;
    private final Provider<EpaperRepository> repositoryProvider;
    private final Provider<LinkHandler> linkHandlerProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<ScopeProvider> scopeProviderProvider;

    /**
     * Keeps providers instead of instances, so each dependency is resolved only when get runs.
     */
    public IssueRepositoryProvider(EPaperModule module, Provider<EpaperRepository> repositoryProvider, Provider<LinkHandler> linkHandlerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<ScopeProvider> scopeProviderProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.linkHandlerProvider = linkHandlerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.scopeProviderProvider = scopeProviderProvider;
    }

    @Override
    public EpaperActions get() {
        // Dependencies are fetched left to right. An exception from any provider stops the call
        // before the module is reached.
        return provide(module, repositoryProvider.get(), linkHandlerProvider.get(), trackingManagerProvider.get(), scopeProviderProvider.get());
    }

    /**
     * Forwards all four dependencies unchanged to the module's interactor factory. The result goes
     * through Preconditions.checkNotNull before it is returned.
     */
    public static EpaperActions provide(EPaperModule module, EpaperRepository repository, LinkHandler linkHandler, TrackingManager trackingManager, ScopeProvider scopeProvider) {
        return Preconditions.checkNotNull(module.provideEPaperInteractor(repository, linkHandler, trackingManager, scopeProvider));
    }
}
