package app.epaper2;

import de.callemex.android.core.tracking.TrackingManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.dispatch.ScopeProvider;

import epaper.EpaperActions;
import epaper.EpaperRepository;

import link2.LinkHandler;

public final class IssueRepositoryProvider implements Provider<EpaperActions> {

    /**
     * Forwards all four dependencies unchanged to the module's interactor factory. The result goes
     * through Preconditions.checkNotNull before it is returned.
     */
    public static EpaperActions provide(EPaperModule module, EpaperRepository repository, LinkHandler linkHandler, TrackingManager trackingManager, ScopeProvider scopeProvider) {
        return Preconditions.checkNotNull(module.provideEPaperInteractor(repository, linkHandler, trackingManager, scopeProvider));
    }
}
