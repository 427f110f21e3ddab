/*
 * Dagger Provider that builds an EpaperViewHolderFactory through
 * EPaperModule.provideRegionController. get resolves the repository, permission checker,
 * EpaperAdapterFactory and a Boolean flag from their providers on every call. It forwards them to
 * the static provide, which rejects a null result from the module. Nothing is cached, so each get
 * asks the module again.
 */
package app.epaper2;

import app.access.PermissionChecker;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import epaper.EpaperAdapterFactory;
import epaper.EpaperRepository;
import epaper.EpaperViewHolderFactory;

public final class PlayerProvider implements Provider<EpaperViewHolderFactory> {
    private final EPaperModule module;
    private final Provider<EpaperRepository> repositoryProvider;
    private final Provider<PermissionChecker> permissionCheckerProvider;
    private final Provider<EpaperAdapterFactory> epaperRegionViewFactoryProvider;
    /**
     * Its Boolean value is unboxed into the primitive canRemoveItem parameter.
     */
    private final Provider<Boolean> canRemoveItemProvider;

    public PlayerProvider(EPaperModule module, Provider<EpaperRepository> repositoryProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<EpaperAdapterFactory> epaperRegionViewFactoryProvider, Provider<Boolean> canRemoveItemProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.epaperRegionViewFactoryProvider = epaperRegionViewFactoryProvider;
        this.canRemoveItemProvider = canRemoveItemProvider;
    }

    @Override
    public EpaperViewHolderFactory get() {
        // Providers are resolved left to right. A null from canRemoveItemProvider throws
        // NullPointerException while unboxing, before the module is called.
        return provide(module, repositoryProvider.get(), permissionCheckerProvider.get(), epaperRegionViewFactoryProvider.get(), canRemoveItemProvider.get());
    }

    public static EpaperViewHolderFactory provide(EPaperModule module, EpaperRepository repository, PermissionChecker permissionChecker, EpaperAdapterFactory epaperRegionViewFactory, boolean canRemoveItem) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null.
        // Otherwise the module's object is returned as is.
        return Preconditions.checkNotNull(module.provideRegionController(repository, permissionChecker, epaperRegionViewFactory, canRemoveItem));
    }
}
