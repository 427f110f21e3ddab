package app.injection;

import repository.ContentRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import menu.MenuModule;
import menu.MenuUiFactory;

public final class ViewModelDelegateProvider implements Provider<MenuModule> {
    /**
     * Builds the navigation menu from the content repository and menu UI factory; a null result is
     * rejected.
     */
    public static MenuModule provide(UseCaseModule useCaseModule, ContentRepository contentRepository, MenuUiFactory menuUiFactory) {
        return Preconditions.checkNotNull(useCaseModule.provideNavigationMenu(contentRepository, menuUiFactory));
    }
}
