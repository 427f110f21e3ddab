package app.injection;

import app.account.AccountActivityInjector;
import app.auth2.AccountWebViewInjector;
import app.auth3.SlotMachineActivityInjector;
import app.epaper2.IssueActivityInjector;
import app.epaper2.KioskActivityInjector;
import app.forceupdate.ForceUpdateEntryPoint;
import app.menu.hilt.MenuActivityInjector;
import app.offerpage.OfferPageActivityInjector;
import app.player.VideoPlayerInjector;
import app.splash.SplashActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import detail.DetailActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import host.HostActivityInjector;
import media.MediaActivityInjector;
import overlay.OverlayActivityEntryPoint;
import overlay.OverlayActivityInjector;
import web.WebActivityInjector;

/**
 * Activity-level component type that combines every activity injector and entry point. The
 * activity holders cast generatedComponent() to ContentActivityInjector, MainActivityInjector or
 * app.settings.injection.SettingsActivityInjector, all listed here; if this is the type they
 * receive, removing one makes that cast fail at runtime.
 */
public abstract class ContentActivityComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ContentActivityInjector, MainActivityInjector, AccountActivityInjector, IssueActivityInjector, KioskActivityInjector, HostActivityInjector, DetailActivityInjector, WebActivityInjector, MediaActivityInjector, OverlayActivityInjector, OverlayActivityEntryPoint, app.settings.injection.SettingsActivityInjector, SlotMachineActivityInjector, SplashActivityInjector, ForceUpdateEntryPoint, VideoPlayerInjector, MenuActivityInjector, widget2.SettingsActivityInjector, AccountWebViewInjector, OfferPageActivityInjector {
}
