package app.epaper2;

import app.access.PermissionChecker;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import epaper.EpaperAdapterFactory;
import epaper.EpaperRepository;
import epaper.EpaperViewHolderFactory;

public final class PlayerProvider implements Provider<EpaperViewHolderFactory> {

    /**
     * Passes its arguments unchanged and in the same order to module.provideRegionController, and
     * returns the checked result.
     */
    public static EpaperViewHolderFactory provide(EPaperModule module, EpaperRepository repository, PermissionChecker permissionChecker, EpaperAdapterFactory epaperRegionViewFactory, boolean canRemoveItem) {
        return Preconditions.checkNotNull(module.provideRegionController(repository, permissionChecker, epaperRegionViewFactory, canRemoveItem));
    }
}
