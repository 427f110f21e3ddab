package app.injection;

import app.epaper2.KioskDialogInjector;
import app.feed2.StageInjector;
import app.holder.HomeStageInjector;
import app.menu.hilt.MenuFragmentInjector;
import app.push.ActivityInjector;
import app.settings.injection.SettingsFragmentInjector;
import app.ticker.inject.TickerFragmentInjector;
import article.ArticleFragmentInjector;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import lists.ListFragmentInjector;
import pages.PageFragmentInjector;
import signup.ComponentInjector;
import tabs.TabFragmentInjector;

/**
 * Fragment-level component type that combines the fragment injectors. HiltPreferenceFragment casts
 * generatedComponent() to SettingsFragmentInjector, which is listed here, so that entry has to
 * stay.
 */
public abstract class ContentFragmentComponent implements app.push.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, ArticleFragmentInjector, app.epaper2.FragmentInjector, KioskDialogInjector, PageFragmentInjector, ActivityInjector, app.push.FragmentComponent, SettingsFragmentInjector, StageInjector, HomeStageInjector, TickerFragmentInjector, app.player.FragmentInjector, MenuFragmentInjector, ListFragmentInjector, TabFragmentInjector, ComponentInjector {
}
