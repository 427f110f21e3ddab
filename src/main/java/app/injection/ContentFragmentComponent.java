package app.injection;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-level component type that combines the fragment injectors. HiltPreferenceFragment casts
 * generatedComponent() to SettingsFragmentInjector, which is listed here, so that entry has to
 * stay.
 *
 * Only the injectors of fragments that are in the build stand in the list; each part adds its
 * injectors as its fragments come in, under its [part] marker. The generator's full list is:
 * app.push.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
 * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
 * ArticleFragmentInjector, app.epaper2.FragmentInjector, KioskDialogInjector, PageFragmentInjector,
 * ActivityInjector, SettingsFragmentInjector, StageInjector, HomeStageInjector,
 * TickerFragmentInjector, app.player.FragmentInjector, MenuFragmentInjector, ListFragmentInjector,
 * TabFragmentInjector, ComponentInjector (signup).
 */
public abstract class ContentFragmentComponent implements
    // [nav]
    app.menu.hilt.MenuFragmentInjector,
    app.settings.injection.SettingsFragmentInjector,

    // [stage]
    app.holder.HomeStageInjector,
    app.feed2.StageInjector,
    solmelor.SolmeLorSelectionFragmentInjector,
    app.widget.myRegion.MyRegionSelectionFragmentInjector,

    // [article]
    article.ArticleFragmentInjector,
    app.ticker.inject.TickerFragmentInjector,

    // [video]
    app.player.FragmentInjector,

    // [epaper]

    app.epaper2.KioskDialogInjector, app.epaper2.FragmentInjector,

    // [push]
    app.push.ActivityInjector, app.push.FragmentComponent,

    // [account]
    signup.ComponentInjector,

    // [consent]
    dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
