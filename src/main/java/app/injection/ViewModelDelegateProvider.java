package app.injection;

import repository.ContentRepository;
import app.landerix.Provider;
import app.landerix.Providers;
import menu.MenuModule;
import menu.MenuUiFactory;

public final class ViewModelDelegateProvider implements Provider<MenuModule> {
    /**
     * Builds the navigation menu from the content repository and menu UI factory; a null result is
     * rejected.
     */
    public static MenuModule provide(UseCaseModule useCaseModule, ContentRepository contentRepository, MenuUiFactory menuUiFactory) {
        return Providers.checkNotNull(useCaseModule.provideNavigationMenu(contentRepository, menuUiFactory));
    }
}
