/*
 * Dependency provider that yields a MenuModule from UseCaseModule.provideNavigationMenu. Each
 * get() calls get() on the ContentRepository and MenuUiFactory providers and passes the results to
 * the static provide(). Callers that already hold both instances can call provide() directly.
 */
package app.injection;

import repository.ContentRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import menu.MenuModule;
import menu.MenuUiFactory;

public final class ViewModelDelegateProvider implements Provider<MenuModule> {
    private final UseCaseModule useCaseModule;
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<MenuUiFactory> menuUiFactoryProvider;

    public ViewModelDelegateProvider(UseCaseModule useCaseModule, Provider<ContentRepository> contentRepositoryProvider, Provider<MenuUiFactory> menuUiFactoryProvider) {
        this.useCaseModule = useCaseModule;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.menuUiFactoryProvider = menuUiFactoryProvider;
    }

    @Override
    public MenuModule get() {
        return provide(useCaseModule, contentRepositoryProvider.get(), menuUiFactoryProvider.get());
    }

    public static MenuModule provide(UseCaseModule useCaseModule, ContentRepository contentRepository, MenuUiFactory menuUiFactory) {
        // Preconditions.checkNotNull turns a null from the module into a NullPointerException here
        // instead of passing it on.
        return Preconditions.checkNotNull(useCaseModule.provideNavigationMenu(contentRepository, menuUiFactory));
    }
}
