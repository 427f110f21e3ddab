package app.injection;

import app.splash.SplashActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Activity-level component type that combines every activity injector and entry point. The
 * activity holders cast generatedComponent() to ContentActivityInjector, MainActivityInjector or
 * app.settings.injection.SettingsActivityInjector, all listed here; if this is the type they
 * receive, removing one makes that cast fail at runtime.
 *
 * Only the injectors of activities that are in the build stand in the list; each screen's part adds
 * its injector back as its activity comes in, under its [part] marker (the view builder entry point
 * comes back with the first Hilt view and the component's ViewC builder). The generator's full list is:
 * ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
 * FragmentComponentManager.FragmentComponentBuilderEntryPoint,
 * ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ContentActivityInjector,
 * MainActivityInjector, AccountActivityInjector (app.account), IssueActivityInjector and
 * KioskActivityInjector (app.epaper2), HostActivityInjector (host), DetailActivityInjector (detail),
 * WebActivityInjector (web), MediaActivityInjector (media), OverlayActivityInjector and
 * OverlayActivityEntryPoint (overlay), app.settings.injection.SettingsActivityInjector,
 * SlotMachineActivityInjector (app.auth3), SplashActivityInjector, ForceUpdateEntryPoint
 * (app.forceupdate), VideoPlayerInjector (app.player), MenuActivityInjector (app.menu.hilt),
 * widget2.SettingsActivityInjector, AccountWebViewInjector (app.auth2), OfferPageActivityInjector
 * (app.offerpage).
 */
public abstract class ContentActivityComponent implements
    // [nav]
    app.injection.LicenseActivityInjector,
    de.callemex.android.app.privacyImprint.PrivacyActivity_GeneratedInjector, de.callemex.android.app.privacyImprint.ImprintActivity_GeneratedInjector,
    de.callemex.android.app.headline.HeadlinesActivity_GeneratedInjector,

    // [stage]
    de.callemex.android.app.personalisation.stage.PersonalisationActivityInjector,

    // [article]

    // [video]
    dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,

    // [epaper]

    app.epaper2.KioskActivityInjector, app.epaper2.IssueActivityInjector,

    // [push]
    widget2.SettingsActivityInjector,

    // [account]
    app.account.AccountActivityInjector, app.auth3.SlotMachineActivityInjector, app.auth2.AccountWebViewInjector, app.offerpage.OfferPageActivityInjector,

    // [consent]
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent, SplashActivityInjector, MainActivityInjector, app.forceupdate.ForceUpdateEntryPoint, app.settings.injection.SettingsActivityInjector, ContentActivityInjector, ImageActivityInjector, app.player.VideoPlayerInjector {
}
