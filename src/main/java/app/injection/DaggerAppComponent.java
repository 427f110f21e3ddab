/*
 * Builds and holds the application's object graph. Builder takes the ApplicationContextModule and
 * creates SingletonCImpl, whose initialize() installs lazy DoubleCheck providers that each build
 * one instance on their first get(). Hilt then asks SingletonCImpl for retained-activity and
 * service builders, asks the retained component for activity builders, and asks ActivityCImpl for
 * fragment, view and view-model builders; each child component keeps references to its parents
 * instead of copying their state. The injection methods fill fields by pulling from the singleton
 * providers, so the first screen that needs an object pays for building it and everything it
 * depends on.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.account.EmailManager;
import app.account.SupportMailModule;
import app.di3.MainActivityIntentFactory;
import app.dispatch.DispatcherProvider;
import app.epaper2.CmpBridge;
import app.epaper2.PdfKitInitializer;
import app.errordialog.ErrorDialogReporter;
import app.errorfactory.ErrorFactory;
import app.forceupdate.ForceUpdateInjector;
import app.forceupdate.ForceUpdateManager;
import app.forceupdate.ForceUpdateViewModelNameProvider;
import app.inject.AppDeliveryAuthInterceptor;
import app.inject.AppModule;
import app.inject.CookieInterceptor;
import app.inject.LeanConverterAuthInterceptor;
import app.inject.ProvideCacheDir;
import app.inject.ProvideEdition;
import app.inject.ProvideInterceptors;
import app.inject.ProvideApplicationInterceptors;
import app.inject.ProvidePreferences;
import app.inject.ProvideOutbrainAppKey;
import app.inject.ProvideTwitterConsumerKey;
import app.inject.ProvideTwitterConsumerSecret;
import app.inject.ProvideString3;
import app.inject.ProvideUserAgentPrefix;
import app.inject.ProvideYouTubeApiKey;
import app.inject.ProvidePushUrl;
import app.inject.ProvidePushClient;
import app.inject.ProvideVersionName;
import app.inject.ProvideContentApiUrl;
import app.inject.ProvidePushBasicAuth;
import app.inject.ProvideCookieNames;
import app.inject.StageAuthInterceptor;
import app.network.NetworkModule;
import apiinfo.ApiInfoInMemoryCache;
import app.providers.DefaultDispatchers;
import app.push.DefaultPushHandler;
import app.push.FirebaseTokenRegistrar;
import app.push.NotificationBuildHelper;
import app.session.SessionRepository;
import app.settings.injection.SettingsActivityFieldSetter;
import app.splash.SplashActivityInjector;
import app.sso.ConfigProvider;
import app.sso.SSOAccountManager;
import app.sso.SsoAccountManagerFactory;
import app.ticker.module.SocialModule;
import app.ui.image.FrescoInitializer;
import app.ui2.OfflineClickCallbackImpl;
import app.util.ConsentUrlBuilder;
import bottombar.BottomBarItemsImpl;
import bottombar2.BottomBarItemSource;
import app.ui.image.ImageModule;
import app.ui.image.ImageUrlHandler;
import app.ui.image.ImageUrlHandlerConfigurator;
import app.auth2.AuthModule;
import app.util2.Clock;
import app.util2.ConnectivityChecker;
import app.util2.SharedPreferencesWrapper;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import de.callemex.android.data.remote.GsonModule;
import de.callemex.android.data.remote.typeadapter.AdStatusProcessableTypeAdapterFactory;
import de.callemex.android.data.remote.typeadapter.SubscriptionProcessableTypeAdapterFactory;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import app.gallery.ImageContainerViewModel;
import app.player.ActivityWindowBinder;
import de.callemex.android.app.ContentActivity;
import de.callemex.android.app.image.ImageActivity;
import de.callemex.android.app.video.BildVideoPlayerActivity;
import de.callemex.android.app.MainActivity;
import de.callemex.android.app.MainViewModel;
import de.callemex.android.app.settings.SettingsActivity;
import de.callemex.android.app.update.ForceUpdateActivity;
import de.callemex.android.app.update.ForceUpdateViewModel;
import dagger.internal.Preconditions;
import de.callemex.android.app.splash.SplashActivity;
import de.callemex.android.core.tracking.TrackingManager;
import link2.LinkHandler;
import network2.CookieStore;
import network2.NetworkManager;
import network3.ServerTimeInterceptor;
import network3.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import push.PushRepository;
import social.twitter.TwitterManager;

/**
 * The application's component, in the form the generator gives it. ApplicationComponentHolder
 * builds it once with the application as its context module and casts it to ApplicationInjector.
 * Singleton bindings sit behind DoubleCheck, so each object is made once per process. The activity
 * components hang below it: ActivityRetainedC (kept over configuration changes) and ActivityC.
 *
 * Only the activities that are in the build have their injectors here (splash, main, content,
 * force update, settings, image, video player); the others come back with their screens, with the
 * fragment and service injectors in FragmentC and ServiceC likewise. Each part's additions stand under its
 * [part] marker.
 *
 * The constants come from AppModule's provideStringN methods; AppModule's header lists what each
 * one is (0 the Outbrain key, 1 and 2 the Twitter key and secret, 3 the PDF SDK licence key, 4 the
 * user agent prefix, 5 the YouTube API key, 9 the content API URL, ...).
 */
public final class DaggerAppComponent {
    /**
     * Never instantiated; builder() is the only way in.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a fresh Builder. Each build() makes a separate SingletonCImpl, so building
     * twice would give two independent sets of singletons, one per component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required module. applicationContextModule(null) throws NullPointerException
     * at once, and build() without that call throws IllegalStateException from
     * checkBuilderRequirement.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Returns the new singleton component typed as ContentFragmentBase, which SingletonCImpl
         * extends. No singleton is built yet, because the constructor only installs providers.
         */
        public ContentFragmentBase build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Created by SingletonCImpl.retainedComponentBuilder(). It needs no inputs, so build() cannot
     * fail, and each build() makes a new retained component that shares the one singleton
     * component.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public SettingsActivityBase build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }

    /**
     * The Activity must be set before build(): activity(null) throws NullPointerException, and
     * build() without it throws IllegalStateException. The built ActivityCImpl receives the
     * singleton and retained components this builder was created with.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ContentActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * The SavedStateHandle and the ViewModelLifecycle must both be set before build(), in either
     * order. A missing one makes build() throw IllegalStateException naming its class.
     * ActivityCImpl hands out a new, unset builder each time it creates a factory.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ContentDialogBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * One instance per view model creation request, holding that request's SavedStateHandle. None
     * of its providers is wrapped in DoubleCheck, so every get() constructs a new view model
     * instance from the current singletons.
     */
    private static final class ViewModelCImpl extends ContentDialogBase {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Set once by initialize() during construction and read only by getHiltViewModelMap(),
         * which pairs each provider with its key.
         */
        private Provider<MainViewModel> mainViewModelProvider;

        private Provider<ForceUpdateViewModel> forceUpdateViewModelProvider;

        // [nav] view model provider fields
        private Provider<de.callemex.android.app.menu.ExpandableMenuViewModel> expandableMenuViewModelProvider;
        private Provider<de.callemex.android.core.license.LicensesViewModel> licensesViewModelProvider;
        private Provider<de.callemex.android.app.privacyImprint.PrivacyViewModel> privacyViewModelProvider;
        private Provider<de.callemex.android.app.privacyImprint.ImprintViewModel> imprintViewModelProvider;
        private Provider<de.callemex.android.app.headline.HeadlinesViewModel> headlinesViewModelProvider;


        // [stage] view model provider fields
        private Provider<de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel> solmeLorSelectionViewModelProvider;

        private Provider<de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel> myRegionSelectionViewModelProvider;


        // [article] view model provider fields

        private Provider<de.callemex.android.app.ticker.TickerViewModel> tickerViewModelProvider;

        // [video] view model provider fields
        private SavedStateHandle savedStateHandle;

        private Provider<de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel> fullscreenVideoPlayerViewModelProvider;


        // [epaper] view model provider fields

        private Provider<de.callemex.android.app.epaper.EPaperKioskViewModel> ePaperKioskViewModelProvider;

        // [push] view model provider fields
        private Provider<de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel> homeStageConfigurationViewModelProvider;

        private Provider<de.callemex.android.push.viewModel.PushSettingMainViewModel> pushSettingMainViewModelProvider;

        private Provider<de.callemex.android.push.viewModel.PushSettingSubViewModel> pushSettingSubViewModelProvider;

        private Provider<de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel> appWidgetRecyclerViewModelProvider;

        // [account] view model provider fields

        private Provider<de.callemex.android.app.account.MyAccountViewModel> myAccountViewModelProvider;

        private Provider<de.callemex.android.auth.offerpage.OfferPageViewModel> offerPageViewModelProvider;

        private Provider<de.callemex.android.slotmachine.SlotMachineViewModel> slotMachineViewModelProvider;

        // [consent] view model provider fields

        private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // The handle goes into a field that the anonymous providers read when their get()
            // runs, not when they are created. Every view model built by this component therefore
            // receives the handle given to this component's builder.
            this.savedStateHandle = savedStateHandleParam;
            // initialize() only creates providers. No view model is constructed until a provider
            // from the map is asked for one.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each SwitchingProvider carries an integer id that its get() switches on. For
            // example, mainViewModelProvider holds id 0, so its get() reaches case 0 and builds
            // MainViewModel. These ids are separate from SingletonCImpl's own ids, which reuse
            // 200, 201, 500 and 600 for other types.
            this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, 0);
            this.forceUpdateViewModelProvider = new SwitchingProvider<ForceUpdateViewModel>(singletonCImpl, 1);

            // [nav] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            this.expandableMenuViewModelProvider = new SwitchingProvider<de.callemex.android.app.menu.ExpandableMenuViewModel>(singletonCImpl, 104);
            // The nav ids are assigned out of order (104, 103, 101, 102, 100). Only the pairing of
            // each field with the matching case in SwitchingProvider.get() matters, not the order
            // of the statements.
            this.licensesViewModelProvider = new SwitchingProvider<de.callemex.android.core.license.LicensesViewModel>(singletonCImpl, 103);
            this.privacyViewModelProvider = new SwitchingProvider<de.callemex.android.app.privacyImprint.PrivacyViewModel>(singletonCImpl, 101);
            this.imprintViewModelProvider = new SwitchingProvider<de.callemex.android.app.privacyImprint.ImprintViewModel>(singletonCImpl, 102);
            this.headlinesViewModelProvider = new SwitchingProvider<de.callemex.android.app.headline.HeadlinesViewModel>(singletonCImpl, 100);

            // [stage] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            this.solmeLorSelectionViewModelProvider = new SwitchingProvider<de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel>(singletonCImpl, 200);
            this.myRegionSelectionViewModelProvider = new SwitchingProvider<de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel>(singletonCImpl, 201);


            // [article] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            this.tickerViewModelProvider = new SwitchingProvider<de.callemex.android.app.ticker.TickerViewModel>(singletonCImpl, 300);

            // [video] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            // The view model takes the saved state handle, which this component holds.
            this.fullscreenVideoPlayerViewModelProvider = new Provider<de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel>() {
                @Override
                public de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel get() {
                    // Each get() makes a new player view model. Five of its arguments are
                    // singletons read at that moment; the handle is this component's own field.
                    return new de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.trackingManagerProvider.get(), singletonCImpl.crashlyticsLoggerProvider.get(), savedStateHandle, singletonCImpl.videoTeaserLoaderProvider.get());
                }
            };

            // [epaper] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            this.ePaperKioskViewModelProvider = new SwitchingProvider<de.callemex.android.app.epaper.EPaperKioskViewModel>(singletonCImpl, 500);

            // [push] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            // The view model reads its stage id from the saved state handle, which this component holds.
            this.homeStageConfigurationViewModelProvider = new Provider<de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel>() {
                @Override
                public de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel get() {
                    // Like the video provider above, this builds a new view model on each get(),
                    // from two singletons plus this component's saved state handle.
                    return new de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.stageRepositoryProvider.get(), savedStateHandle);
                }
            };
            // The main and sub push-setting view models receive the same singleton PushRepository
            // instance (singleton case 33), so both screens work against one repository object.
            this.pushSettingMainViewModelProvider = new SwitchingProvider<de.callemex.android.push.viewModel.PushSettingMainViewModel>(singletonCImpl, 600);
            this.pushSettingSubViewModelProvider = new SwitchingProvider<de.callemex.android.push.viewModel.PushSettingSubViewModel>(singletonCImpl, 601);
            this.appWidgetRecyclerViewModelProvider = new SwitchingProvider<de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel>(singletonCImpl, 602);

            // [account] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            this.myAccountViewModelProvider = new SwitchingProvider<de.callemex.android.app.account.MyAccountViewModel>(singletonCImpl, 700);
            this.offerPageViewModelProvider = new SwitchingProvider<de.callemex.android.auth.offerpage.OfferPageViewModel>(singletonCImpl, 701);
            this.slotMachineViewModelProvider = new SwitchingProvider<de.callemex.android.slotmachine.SlotMachineViewModel>(singletonCImpl, 702);

            // [consent] view model providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
        }

        /**
         * Static nested class, so it holds no reference to ViewModelCImpl. That is why its cases
         * can use only singleton bindings, and why view models that need the handle use the
         * anonymous providers instead.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The cast is unchecked: if an id were paired with the wrong type parameter, the
                // ClassCastException would appear where the caller uses the value, not here. An id
                // with no case throws AssertionError carrying the id.
                switch (id) {
                    case 0: // de.callemex.android.app.MainViewModel
                        // Four singletons, read at construction time. The SSO account manager here
                        // is the same instance that stage fragments receive as their ads manager.
                        return (T) new MainViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.bottomBarItemSourceProvider.get(), singletonCImpl.ssoAccountManagerProvider.get(), singletonCImpl.trackingManagerProvider.get());

                    case 1: // de.callemex.android.app.update.ForceUpdateViewModel
                        // forceUpdateManager() is unscoped, so this view model gets its own
                        // ForceUpdateManager instead of the one the splash activity receives. Both
                        // share the one ApiInfoRepository.
                        return (T) new ForceUpdateViewModel(singletonCImpl.forceUpdateManager());

                    // [nav] view model cases
                    case 104: // de.callemex.android.app.menu.ExpandableMenuViewModel
                        // A new UseCaseModule builds the menu use case from the singleton content
                        // repository and dispatcher each time this view model is created. The
                        // final true is a fixed constructor argument.
                        return (T) new de.callemex.android.app.menu.ExpandableMenuViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.application(), new app.analysis.UseCaseModule().provideGetOldMenuUseCase(singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.dispatcherProvider.get()), true);
                    case 103: // de.callemex.android.core.license.LicensesViewModel
                        // The same singleton DispatcherProvider instance goes both to the new
                        // LicenseReader and to the view model itself.
                        return (T) new de.callemex.android.core.license.LicensesViewModel(singletonCImpl.gsonProvider.get(), new app.license.LicenseReader(singletonCImpl.dispatcherProvider.get()), singletonCImpl.dispatcherProvider.get());
                    case 101: // de.callemex.android.app.privacyImprint.PrivacyViewModel
                        // The privacy use case is built new from the singleton content repository
                        // through a new UseCaseModule, next to the connectivity and tracking
                        // singletons.
                        return (T) new de.callemex.android.app.privacyImprint.PrivacyViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.trackingManagerProvider.get(), new app.analysis.UseCaseModule().provideGetPrivacyUseCase(singletonCImpl.contentRepositoryProvider.get()));

                    case 102: // de.callemex.android.app.privacyImprint.ImprintViewModel
                        return (T) new de.callemex.android.app.privacyImprint.ImprintViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.trackingManagerProvider.get());
                    case 100: // de.callemex.android.app.headline.HeadlinesViewModel
                        return (T) new de.callemex.android.app.headline.HeadlinesViewModel(singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.connectivityCheckerProvider.get());


                    // [stage] view model cases
                    case 200: // de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel
                        return (T) new de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.solmeLorRepositoryProvider.get());

                    case 201: // de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel
                        return (T) new de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel(singletonCImpl.regionRepositoryProvider.get(), singletonCImpl.connectivityCheckerProvider.get());


                    // [article] view model cases

                    case 300: // de.callemex.android.app.ticker.TickerViewModel
                        return (T) new de.callemex.android.app.ticker.TickerViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.trackingManagerProvider.get());

                    // [video] view model cases

                    // [epaper] view model cases

                    case 500: // de.callemex.android.app.epaper.EPaperKioskViewModel
                        // Two separate ThreadProvider instances supply the execution thread and
                        // the post-execution thread. The kiosk list use case is made new for each
                        // view model, around the singleton e-paper repository (singleton case
                        // 501).
                        return (T) new de.callemex.android.app.epaper.EPaperKioskViewModel(new app.usecase.KioskListUseCase(singletonCImpl.ePaperRepositoryProvider.get(), new app.usecase2.ThreadProvider().getExecutionThread(), new app.usecase2.ThreadProvider().getPostExecutionThread()), singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.getUserUseCaseProvider.get(), singletonCImpl.trackingManagerProvider.get());

                    // [push] view model cases
                    case 600: // de.callemex.android.push.viewModel.PushSettingMainViewModel
                        return (T) new de.callemex.android.push.viewModel.PushSettingMainViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.pushRepositoryProvider.get());

                    case 601: // de.callemex.android.push.viewModel.PushSettingSubViewModel
                        return (T) new de.callemex.android.push.viewModel.PushSettingSubViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.pushRepositoryProvider.get());

                    case 602: // de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel
                        return (T) new de.callemex.android.app.widget.homeScreen.AppWidgetRecyclerViewModel(singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.connectivityCheckerProvider.get());

                    // [account] view model cases

                    case 700: // de.callemex.android.app.account.MyAccountViewModel
                        return (T) new de.callemex.android.app.account.MyAccountViewModel(singletonCImpl.apiInfoRepositoryProvider.get(), singletonCImpl.ssoAccountManagerProvider.get(), singletonCImpl.trackingManagerProvider.get());

                    case 701: // de.callemex.android.auth.offerpage.OfferPageViewModel
                        // Reads the static AppModule.OFFER_PAGE_URL, the same constant that
                        // injectOfferPageActivity assigns to the activity's offerPageUrl.
                        return (T) new de.callemex.android.auth.offerpage.OfferPageViewModel(singletonCImpl.connectivityCheckerProvider.get(), app.inject.AppModule.OFFER_PAGE_URL);

                    case 702: // de.callemex.android.slotmachine.SlotMachineViewModel
                        // The cookie store is the same instance that singleton case 22 wraps in
                        // the CookieInterceptor of the shared OkHttp client. The result provider
                        // is built new from a new ResultProvider and the get-user use case, and
                        // the host and URL are static AppModule constants.
                        return (T) new de.callemex.android.slotmachine.SlotMachineViewModel(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.cookieStoreProvider.get(), singletonCImpl.dispatcherProvider.get(), app.slotmachine.ResultProviderFactory.proxyProvide(new app.slotmachine.ResultProvider(), singletonCImpl.getUserUseCaseProvider.get()), app.inject.AppModule.SLOT_MACHINE_HOST, app.inject.AppModule.SLOT_MACHINE_URL);

                    // [consent] view model cases

                    default: throw new AssertionError(id);
                }
            }
        }

        /**
         * Keys are view model class names, some written as literals and some returned by helper
         * methods. ActivityCImpl.getViewModelKeys() must list the same names. To add a view model,
         * add a field, its entry in initialize() with a case or an anonymous provider, a map entry
         * here and a key there.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // newMapBuilder(2) only sets the starting size; the map grows to hold every put, and a
            // repeated key would replace the earlier provider. The raw (Provider) casts let a
            // typed provider sit in a map of Provider<ViewModel>, which generics would otherwise
            // reject.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2)
                .put(MainViewModelName.getName(), (Provider) mainViewModelProvider)
                .put(ForceUpdateViewModelNameProvider.provideInstance(), (Provider) forceUpdateViewModelProvider)

                // [nav] view model map entries
                .put("de.callemex.android.app.menu.ExpandableMenuViewModel", (Provider) expandableMenuViewModelProvider)
                .put("de.callemex.android.core.license.LicensesViewModel", (Provider) licensesViewModelProvider)
                .put("de.callemex.android.app.privacyImprint.PrivacyViewModel", (Provider) privacyViewModelProvider)
                .put("de.callemex.android.app.privacyImprint.ImprintViewModel", (Provider) imprintViewModelProvider)
                .put("de.callemex.android.app.headline.HeadlinesViewModel", (Provider) headlinesViewModelProvider)

                // [stage] view model map entries
                .put("de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel", (Provider) solmeLorSelectionViewModelProvider)
                .put("de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel", (Provider) myRegionSelectionViewModelProvider)

                // [article] view model map entries

                .put(app.ticker.inject.TickerViewModelName.className(), (Provider) tickerViewModelProvider)

                // [video] view model map entries
                .put("de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel", (Provider) fullscreenVideoPlayerViewModelProvider)

                // [epaper] view model map entries

                .put(app.epaper2.ViewModelKeyProvider.provide(), (Provider) ePaperKioskViewModelProvider)

                // [push] view model map entries
                .put("de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel", (Provider) homeStageConfigurationViewModelProvider)
                .put(push.viewmodels.PushSettingMainViewModelTag.getTag(), (Provider) pushSettingMainViewModelProvider)
                .put(push.viewmodels.PushSettingSubViewModelTag.getTag(), (Provider) pushSettingSubViewModelProvider)
                .put(widget2.AppWidgetRecyclerViewModelKeyProvider.provideKey(), (Provider) appWidgetRecyclerViewModelProvider)

                // [account] view model map entries

                .put(app.account.AccountViewModelKeyProvider.getViewModelKey(), (Provider) myAccountViewModelProvider)
                .put("de.callemex.android.auth.offerpage.OfferPageViewModel", (Provider) offerPageViewModelProvider)
                .put(app.slotmachine.SlotMachineViewModelName.getName(), (Provider) slotMachineViewModelProvider)

                // [consent] view model map entries

                .build();
        }
    }

    /**
     * One per activity instance. Its injection methods assign an activity's fields, directly or
     * through setter helpers, mostly with singletons. A few small objects, such as
     * OfflineClickCallbackImpl or the view factories, are built new for each injection.
     */
    private static final class ActivityCImpl extends ContentActivityComponent {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call builds a new key set and a new ViewModelCBuilder. Hilt's factory uses the
            // set to decide which view model classes it creates itself, and uses the builder to
            // make one ViewModelCImpl for each view model it creates.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        public Set<String> getViewModelKeys() {
            // The entries mirror getHiltViewModelMap() key for key and use the same helper methods
            // where the map does. The 2 passed to newSetBuilder is only a starting size.
            return SetBuilder.<String>newSetBuilder(2).add(MainViewModelName.getName()).add(ForceUpdateViewModelNameProvider.provideInstance())

                // [nav] view model keys
                .add("de.callemex.android.app.menu.ExpandableMenuViewModel")
                .add("de.callemex.android.core.license.LicensesViewModel")
                .add("de.callemex.android.app.privacyImprint.PrivacyViewModel")
                .add("de.callemex.android.app.privacyImprint.ImprintViewModel")
                .add("de.callemex.android.app.headline.HeadlinesViewModel")

                // [stage] view model keys
                .add("de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel")
                .add("de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel")

                // [article] view model keys

                .add(app.ticker.inject.TickerViewModelName.className())

                // [video] view model keys
                .add("de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel")

                // [epaper] view model keys

                .add(app.epaper2.ViewModelKeyProvider.provide())

                // [push] view model keys
                .add("de.callemex.android.app.personalisation.stage.HomeStageConfigurationViewModel")
                .add(push.viewmodels.PushSettingMainViewModelTag.getTag())
                .add(push.viewmodels.PushSettingSubViewModelTag.getTag())
                .add(widget2.AppWidgetRecyclerViewModelKeyProvider.provideKey())

                // [account] view model keys

                .add(app.account.AccountViewModelKeyProvider.getViewModelKey())
                .add("de.callemex.android.auth.offerpage.OfferPageViewModel")
                .add(app.slotmachine.SlotMachineViewModelName.getName())

                // [consent] view model keys

                .build();
        }

        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Each call returns a new, unset builder, of the same kind that
            // getHiltInternalFactoryFactory() hands to Hilt.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call gives a new FragmentCBuilder tied to this activity component, so every
            // fragment of the activity sees the same ActivityCImpl and retained component.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        // [nav] activity injectors
        @Override
        public void injectLicenseActivity(de.callemex.android.app.license.LicenseActivity instance) {
        }
        @Override
        public void injectPrivacyActivity(de.callemex.android.app.privacyImprint.PrivacyActivity instance) {
            // Privacy and imprint receive the same base fields. Privacy also gets the consent
            // service and an error factory. itemViewHolderFactory() builds a new factory, with its
            // own socialViewModels object, for each screen.
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.netUtils = singletonCImpl.connectivityCheckerProvider.get();
            instance.linkManager = singletonCImpl.linkHandlerProvider.get();
            // The offline callback is built new for each activity but wraps the singleton
            // LinkHandler, the same instance that linkManager receives.
            instance.offlineClickCallback = new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get());
            instance.permissionHandler = singletonCImpl.permissionCheckerProvider.get();
            instance.articleViewFactory = singletonCImpl.itemViewHolderFactory();
            instance.scopeProvider = singletonCImpl.scopeProvider.get();
            instance.consentManager = singletonCImpl.consentServiceProvider.get();
            // errorFactory() returns a new ErrorDialogReporter on each call, so no two screens
            // share one.
            instance.cmpErrorHandler = singletonCImpl.errorFactory();
        }

        @Override
        public void injectImprintActivity(de.callemex.android.app.privacyImprint.ImprintActivity instance) {
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.netUtils = singletonCImpl.connectivityCheckerProvider.get();
            instance.linkManager = singletonCImpl.linkHandlerProvider.get();
            instance.offlineClickCallback = new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get());
            instance.permissionHandler = singletonCImpl.permissionCheckerProvider.get();
            instance.articleViewFactory = singletonCImpl.itemViewHolderFactory();
            instance.scopeProvider = singletonCImpl.scopeProvider.get();
        }
        @Override
        public void injectHeadlinesActivity(de.callemex.android.app.headline.HeadlinesActivity headlinesActivity) {
            headlinesActivity.trackingManager = singletonCImpl.trackingManagerProvider.get();
            headlinesActivity.netUtils = singletonCImpl.connectivityCheckerProvider.get();
            headlinesActivity.linkManager = singletonCImpl.linkHandlerProvider.get();
            headlinesActivity.offlineClickCallback = new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get());
            // The headline view factory is made per activity from the singleton Clock. Its false
            // argument is fixed.
            headlinesActivity.headlineViewFactory = new app.headline.HeadlinesViewHolderFactory(singletonCImpl.clockProvider.get(), false);
            headlinesActivity.scopeProvider = singletonCImpl.scopeProvider.get();
        }


        // [stage] activity injectors
        @Override
        public void injectPersonalisationActivity(de.callemex.android.app.personalisation.stage.PersonalisationActivity instance) {
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.netUtils = singletonCImpl.connectivityCheckerProvider.get();
            instance.linkManager = singletonCImpl.linkHandlerProvider.get();
            instance.offlineClickCallback = new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get());
            // The view factory and personalisationRepository receive the same singleton
            // StageRepository. The SolmeLorViewModel is singleton case 201, the same instance that
            // stage fragments, settings and the club selection fragment receive.
            instance.personalisationViewFactory = new personalisation.PersonalisationViewHolderFactory(singletonCImpl.stageRepositoryProvider.get(), singletonCImpl.solmeLorViewModelProvider.get(), singletonCImpl.regionRepositoryProvider.get(), singletonCImpl.scopeProvider.get(), false);
            instance.personalisationRepository = singletonCImpl.stageRepositoryProvider.get();
            // A new AdjustableClickListener per activity, around the singleton TrackingManager.
            instance.clickCallback = new personalisation.AdjustableClickListener(singletonCImpl.trackingManagerProvider.get());
        }


        // [article] activity injectors

        // [video] activity injectors
        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            // Each call gives a new builder. Views injected through it can reach only singleton
            // bindings, because the view component holds nothing else.
            return new VideoViewCBuilder(singletonCImpl);
        }

        private static final class VideoViewCBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
            private final SingletonCImpl singletonCImpl;

            private android.view.View view;

            private VideoViewCBuilder(SingletonCImpl singletonCImpl) {
                this.singletonCImpl = singletonCImpl;
            }

            @Override
            public VideoViewCBuilder view(android.view.View view) {
                // view(null) throws NullPointerException at once, and build() without a view
                // throws IllegalStateException.
                this.view = Preconditions.checkNotNull(view);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewComponent build() {
                Preconditions.checkBuilderRequirement(view, android.view.View.class);
                return new VideoViewCImpl(singletonCImpl);
            }
        }

        /**
         * Lets a VideoPlayerUI be injected through Hilt's view component. It keeps only the
         * singleton component.
         */
        private static final class VideoViewCImpl implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, app.player2.VideoPlayerUiInjector {
            private final SingletonCImpl singletonCImpl;

            private VideoViewCImpl(SingletonCImpl singletonCImpl) {
                this.singletonCImpl = singletonCImpl;
            }

            @Override
            public void inject(de.callemex.android.video.bitmovin.VideoPlayerUI videoPlayerUI) {
                // Every player UI receives the one AudioFocusManager singleton (case 400), so all
                // of them share that instance.
                app.player2.VideoPlayerUiFieldSetter.setPlayerComponent(videoPlayerUI, singletonCImpl.audioFocusManagerProvider.get());
            }
        }


        // [epaper] activity injectors

        @Override
        public void injectKioskActivity(de.callemex.android.app.epaper.KioskActivity instance) {
            // The click callback and the view holder factory are built new for each activity,
            // while the repository and link handler are singletons. injectEditionId receives the
            // kiosk URL string from ePaperKioskUrl().
            app.epaper2.KioskActivityInjection.injectIssueRepository(instance, singletonCImpl.ePaperClickCallback());
            app.epaper2.KioskActivityInjection.injectSettings(instance, singletonCImpl.ePaperRepositoryProvider.get());
            app.epaper2.KioskActivityInjection.injectEditionId(instance, singletonCImpl.ePaperKioskUrl());
            // ePaperViewHolderFactory() builds its whole chain of module, use cases and reader
            // factory again for each kiosk activity.
            app.epaper2.KioskActivityInjection.injectPlayer(instance, singletonCImpl.ePaperViewHolderFactory());
            app.epaper2.KioskActivityInjection.injectSubscriptions(instance, singletonCImpl.linkHandlerProvider.get());
        }

        @Override
        public void injectIssueActivity(de.callemex.android.app.epaper.IssueActivity instance) {
            app.epaper2.IssueActivityInjection.injectTracking(instance, singletonCImpl.trackingManagerProvider.get());
            app.epaper2.IssueActivityInjection.injectSettings(instance, singletonCImpl.ePaperRepositoryProvider.get());
            // Each issue activity gets its own new CmpBridge, separate from the one
            // PdfKitInitializer got in singleton case 13.
            app.epaper2.IssueActivityInjection.injectDialogs(instance, new app.epaper2.CmpBridge());
        }

        // [push] activity injectors
        @Override
        public void injectActivity(de.callemex.android.app.widget.homeScreen.SettingsActivity activity) {
            // These setters take singletons, apart from setOwner, whose value
            // ProvideIntervalList.provide builds from the application again for each activity.
            widget2.SettingsActivitySetters.setNavigator(activity, singletonCImpl.sharedPreferencesWrapperProvider.get());
            widget2.SettingsActivitySetters.setOwner(activity, app.inject.ProvideIntervalList.provide(singletonCImpl.application()));
            widget2.SettingsActivitySetters.setPresenter(activity, singletonCImpl.connectivityCheckerProvider.get());
        }

        // [account] activity injectors

        @Override
        public void injectAccountActivity(de.callemex.android.app.account.MyAccountActivity instance) {
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            // MANAGE_ACCOUNT_URL is a static AppModule constant, read at injection time.
            app.account.AccountFieldInjector.setManageAccountUrl(instance, app.inject.AppModule.MANAGE_ACCOUNT_URL);
            // emailManager() builds a new support-mail object from the PushRepository and get-user
            // use case singletons on every call. Reaching those can build the push and account
            // chains if nothing has built them yet.
            app.account.AccountFieldInjector.setEmailManager(instance, singletonCImpl.emailManager());
            app.account.AccountFieldInjector.setLinkManager(instance, singletonCImpl.linkHandlerProvider.get());
            app.account.AccountFieldInjector.setNetUtils(instance, singletonCImpl.connectivityCheckerProvider.get());
            app.account.AccountFieldInjector.setPushRegistration(instance, singletonCImpl.firebaseTokenRegistrarProvider.get());
            app.account.AccountFieldInjector.setCrashlyticsLogger(instance, singletonCImpl.crashlyticsLoggerProvider.get());
            app.account.AccountFieldInjector.setDispatcherProvider(instance, singletonCImpl.dispatcherProvider.get());
            // setWhoAmI4Droid receives the app.session SessionRepository of case 12, not the
            // app.session5 type of case 23.
            app.account.AccountFieldInjector.setWhoAmI4Droid(instance, singletonCImpl.sessionRepositoryProvider.get());
        }

        @Override
        public void injectSlotMachineActivity(de.callemex.android.app.slotmachine.SlotMachineActivity instance) {
            app.auth3.SlotMachineFieldInjector.setLinkHandler(instance, singletonCImpl.linkHandlerProvider.get());
            // A new AuthNavigator per activity. The link handler and connectivity checker are
            // singletons.
            app.auth3.SlotMachineFieldInjector.setAuthNavigator(instance, new app.auth3.AuthNavigator());
            app.auth3.SlotMachineFieldInjector.setConnectivityChecker(instance, singletonCImpl.connectivityCheckerProvider.get());
        }

        @Override
        public void inject(de.callemex.android.auth.AccountWebViewActivity instance) {
            app.auth2.AccountWebViewFieldSetters.setTrackingManager(instance, singletonCImpl.trackingManagerProvider.get());
            app.auth2.AccountWebViewFieldSetters.setNavigator(instance, singletonCImpl.linkHandlerProvider.get());
            app.auth2.AccountWebViewFieldSetters.setAnalytics(instance, singletonCImpl.connectivityCheckerProvider.get());
            app.auth2.AccountWebViewFieldSetters.setSessionStore(instance, singletonCImpl.crashlyticsLoggerProvider.get());
            app.auth2.AccountWebViewFieldSetters.setPreferences(instance, singletonCImpl.ssoAccountManagerProvider.get());
            app.auth2.AccountWebViewFieldSetters.setLocalCache(instance, singletonCImpl.sessionRepositoryProvider.get());
            // setAccountUrl receives the string that buildUserAgent makes from the user-agent
            // prefix and the application, the same inputs UserAgentInterceptor gets in case 3. It
            // is computed again on each injection rather than taken from the interceptor.
            app.auth2.AccountWebViewFieldSetters.setAccountUrl(instance, singletonCImpl.networkModule.buildUserAgent(ProvideUserAgentPrefix.provide(), singletonCImpl.application()));
        }

        @Override
        public void injectOfferPageActivity(de.callemex.android.auth.offerpage.OfferPageActivity instance) {
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.signUpRequirementManager = singletonCImpl.signUpRequirementManagerProvider.get();
            instance.linkManager = singletonCImpl.linkHandlerProvider.get();
            instance.contentRepository = singletonCImpl.contentRepositoryProvider.get();
            instance.whoAmI4Droid = singletonCImpl.sessionRepositoryProvider.get();
            instance.offerPageUrl = app.inject.AppModule.OFFER_PAGE_URL;
            // The user agent is computed again here in the same way as for the account web view.
            // offerPageUrl is the constant that the offer page view model (case 701) also
            // receives.
            instance.userAgent = singletonCImpl.networkModule.buildUserAgent(ProvideUserAgentPrefix.provide(), singletonCImpl.application());
        }

        // [consent] activity injectors

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            // Delegates to injectSplashActivity2. The instance it returns is discarded; only its
            // field assignments matter.
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // Delegates to injectMainActivity2 and discards the returned instance.
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectActivity(ForceUpdateActivity forceUpdateActivity) {
            // Delegates to injectForceUpdateActivity2 for the two force-update fields.
            injectForceUpdateActivity2(forceUpdateActivity);
        }

        @Override
        public void injectActivity(SettingsActivity settingsActivity) {
            // Only the link handler is injected, through SettingsActivityFieldSetter.
            SettingsActivityFieldSetter.setLinkManager(settingsActivity, singletonCImpl.linkHandlerProvider.get());
        }

        @Override
        public void injectContentActivity(ContentActivity contentActivity) {
            // Only the link handler is injected, through ContentActivityFieldSetter.
            ContentActivityFieldSetter.setLinkManager(contentActivity, singletonCImpl.linkHandlerProvider.get());
        }

        @Override
        public void injectImageActivity(ImageActivity imageActivity) {
            // The image screen's view model factory is built new per activity from three
            // singletons. ImageContainerViewModel has no entry in the Hilt view model map, so it
            // is made through this object instead.
            imageActivity.imageContainerViewModelFactory = new ImageContainerViewModel.ImageContainerViewModelFactory(singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.trackingManagerProvider.get(), singletonCImpl.connectivityCheckerProvider.get());
        }

        @Override
        public void inject(BildVideoPlayerActivity instance) {
            // The window binding receives the crash logger before any of the activity's own fields
            // below are assigned.
            ActivityWindowBinder.bindWindow(instance, singletonCImpl.crashlyticsLoggerProvider.get());
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.netUtils = singletonCImpl.connectivityCheckerProvider.get();
            instance.linkManager = singletonCImpl.linkHandlerProvider.get();
            instance.offlineClickCallback = new OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get());
        }

        private MainActivity injectMainActivity2(MainActivity instance) {
            // trackingManager is set directly and the rest through MainActivitySetters. The
            // offline callback wraps the same LinkHandler singleton that setLinkHandler receives.
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            MainActivitySetters.setCrashlyticsLogger(instance, singletonCImpl.crashlyticsLoggerProvider.get());
            MainActivitySetters.setLinkHandler(instance, singletonCImpl.linkHandlerProvider.get());
            MainActivitySetters.setOfflineClickCallback(instance, new OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
            MainActivitySetters.setSignUpRequirementManager(instance, singletonCImpl.signUpRequirementManagerProvider.get());
            return instance;
        }

        private ForceUpdateActivity injectForceUpdateActivity2(ForceUpdateActivity instance) {
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            // emailManager() gives this activity a new EmailManager, separate from the account
            // screen's.
            ForceUpdateInjector.setEmailManager(instance, singletonCImpl.emailManager());
            return instance;
        }

        private SplashActivity injectSplashActivity2(SplashActivity instance) {
            // The splash screen takes the widest set of dependencies. If the content, region,
            // stage, push or tracking singletons are not built yet, the first get() of each here
            // builds it along with what it depends on.
            instance.linkMgr = singletonCImpl.linkHandlerProvider.get();
            // Unscoped: the splash screen's ForceUpdateManager is a separate instance from any
            // ForceUpdateViewModel's.
            instance.updateManager = singletonCImpl.forceUpdateManager();
            instance.netUtils = singletonCImpl.connectivityCheckerProvider.get();
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.contentRepository = singletonCImpl.contentRepositoryProvider.get();
            instance.regionRepository = singletonCImpl.regionRepositoryProvider.get();
            instance.dispatcherProvider = singletonCImpl.dispatcherProvider.get();
            instance.stageRepository = singletonCImpl.stageRepositoryProvider.get();
            instance.sharedPreferencesWrapper = singletonCImpl.sharedPreferencesWrapperProvider.get();
            instance.gson = singletonCImpl.gsonProvider.get();
            instance.apiInfoRepository = singletonCImpl.apiInfoRepositoryProvider.get();
            instance.consentManager = singletonCImpl.consentServiceProvider.get();
            // A new ErrorDialogReporter, as every errorFactory() call gives.
            instance.cmpErrorHandler = singletonCImpl.errorFactory();
            instance.pushRegistration = singletonCImpl.firebaseTokenRegistrarProvider.get();
            instance.crashlyticsLogger = singletonCImpl.crashlyticsLoggerProvider.get();
            // Fields that SplashActivity2.onCreate and onDeviceRegistered read but that carry no
            // @Inject there; the graph has both.
            instance.pushRepository = singletonCImpl.pushRepositoryProvider.get();
            instance.whoAmI4Droid = singletonCImpl.sessionRepositoryProvider.get();
            instance.ssoAccountManager = singletonCImpl.ssoAccountManagerProvider.get();
            // This client is case 23, the app.session5 SessionRepository built on the content API
            // URL, a different type and object from whoAmI4Droid two assignments above.
            instance.whoAmIMigrationClient = singletonCImpl.whoAmIApiProvider.get();
            // The granting ticket of the former SSO login: that login's library is not in the
            // tree, so no ticket is stored and the splash skips the migration step.
            instance.ssoTicket = "";
            return instance;
        }
    }

    /**
     * Needs a Fragment before build(): fragment(null) throws NullPointerException, and build()
     * without one throws IllegalStateException.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public ContentFragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * One per fragment instance. It keeps references to its activity and singleton components, and
     * its injectors mostly reuse singletons while building small per-fragment helpers.
     */
    private static final class FragmentCImpl extends ContentFragmentComponent {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity component's factory method, so fragment view models are
            // drawn from the same key set and map. Because ActivityCImpl builds a new factory on
            // each call, each request still gets a fresh one.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        // [nav] fragment injectors
        @Override
        public void injectMenuFragment(de.callemex.android.app.menu.MenuFragment instance) {
            // The BaseBindingFragment and OfflineAwareFragment injectors set the fields shared by
            // the fragment base classes. Menu, stage, article, ticker and both push-setting
            // fragments receive the same five, with a new offline callback each.
            app.ui.base.BaseBindingFragment_MembersInjector.injectTrackingManager(instance, singletonCImpl.trackingManagerProvider.get());
            app.ui.base.BaseBindingFragment_MembersInjector.injectScopeProvider(instance, singletonCImpl.scopeProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectNetUtils(instance, singletonCImpl.connectivityCheckerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectLinkManager(instance, singletonCImpl.linkHandlerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectOfflineClickCallback(instance, new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
        }
        @Override
        public void injectSettingsFragment(app.settings.injection.BaseSettingsFragment instance) {
            // The same RegionRepository singleton that the splash, stage and region selection
            // receive.
            instance.myRegionRepository = singletonCImpl.regionRepositoryProvider.get();
            instance.personalisationClickCallback = new personalisation.AdjustableClickListener(singletonCImpl.trackingManagerProvider.get());
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
            instance.myClubViewModel = singletonCImpl.solmeLorViewModelProvider.get();
            // weatherSelector gets its own weather search, built from the singleton WeatherSource
            // and a new assets use case with two new ThreadProvider instances. It is a separate
            // object from any stage fragment's weather search.
            instance.weatherSelector = new app.weather.SearchDialogController(new app.weather.WeatherSearchFactory().createSearch(singletonCImpl.weatherSourceProvider.get(), new app.assets.AssetsModule().createAssetsUseCase(singletonCImpl.assetsClientProvider.get(), new app.usecase2.ThreadProvider().getExecutionThread(), new app.usecase2.ThreadProvider().getPostExecutionThread())));
            instance.weatherRepository = singletonCImpl.weatherSourceProvider.get();
        }

        // [stage] fragment injectors
        @Override
        public void injectHomeStage(de.callemex.android.app.stage.home.HomeStageFragment instance) {
            // injectStage runs first to set every StageFragment field. dataPersister, the one
            // extra field of the home stage, is set afterwards.
            injectStage(instance);
            instance.dataPersister = singletonCImpl.sharedPreferencesWrapperProvider.get();
        }

        @Override
        public void injectStage(de.callemex.android.app.stage.StageFragment instance) {
            app.ui.base.BaseBindingFragment_MembersInjector.injectTrackingManager(instance, singletonCImpl.trackingManagerProvider.get());
            app.ui.base.BaseBindingFragment_MembersInjector.injectScopeProvider(instance, singletonCImpl.scopeProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectNetUtils(instance, singletonCImpl.connectivityCheckerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectLinkManager(instance, singletonCImpl.linkHandlerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectOfflineClickCallback(instance, new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
            // One weather search per stage: the header shows its weather and the search dialog
            // stores the chosen area through it.
            app.location.LocationRepository weatherSearch = new app.weather.WeatherSearchFactory().createSearch(singletonCImpl.weatherSourceProvider.get(), new app.personalisation.usecase.PersonalisationUseCase(singletonCImpl.assetsClientProvider.get(), new app.usecase2.ThreadProvider().getExecutionThread(), new app.usecase2.ThreadProvider().getPostExecutionThread()));
            // isTablet(context()) is evaluated on each injection. The clock, region, api-info,
            // consent and Tellavel objects are singletons, and the widget view factory itself is
            // new per fragment.
            app.feed2.StageFragmentSetters.setSessionManager(instance, new app.stage.widget.StageWidgetViewHolderFactory(singletonCImpl.clockProvider.get(), singletonCImpl.regionRepositoryProvider.get(), singletonCImpl.apiInfoRepositoryProvider.get(), false, app.util.DateUtilsKt.isTablet(singletonCImpl.context()), singletonCImpl.tellavelProvider.get(), singletonCImpl.consentServiceProvider.get()));
            app.feed2.StageFragmentSetters.setBusEventHub(instance, new app.stage.widget.SliderAdapterFactory(singletonCImpl.clockProvider.get(), false));
            // The teaser adapter factory gets a new AdViewHolderFactory, and setImageLoader below
            // gets another. Each stage fragment therefore holds two separate ad view factories.
            app.feed2.StageFragmentSetters.setTrackingHelper(instance, new app.stage.widget.TeaserAdapterFactory(singletonCImpl.clockProvider.get(), false, singletonCImpl.adViewHolderFactory()));
            // The same weatherSearch object goes to setAppConfig (inside the dialog controller)
            // and to setViewModelFactory.
            app.feed2.StageFragmentSetters.setAppConfig(instance, new app.weather.SearchDialogController(weatherSearch));
            app.feed2.StageFragmentSetters.setPreferences(instance, singletonCImpl.contentRepositoryProvider.get());
            app.feed2.StageFragmentSetters.setNetworkClient(instance, singletonCImpl.solmeLorViewModelProvider.get());
            app.feed2.StageFragmentSetters.setImageLoader(instance, singletonCImpl.adViewHolderFactory());
            app.feed2.StageFragmentSetters.setStringProvider(instance, singletonCImpl.clockProvider.get());
            app.feed2.StageFragmentSetters.setViewModelFactory(instance, weatherSearch);
            app.feed2.StageFragmentSetters.setDataStore(instance, new personalisation.AdjustableClickListener(singletonCImpl.trackingManagerProvider.get()));
            // stageViewModelFactory() builds a new factory on each call, so each stage fragment
            // has its own.
            app.feed2.StageFragmentSetters.setEventLogger(instance, singletonCImpl.stageViewModelFactory());
            app.feed2.StageFragmentSetters.setNavigator(instance, singletonCImpl.crashlyticsLoggerProvider.get());
            app.feed2.StageFragmentSetters.setAdsManager(instance, singletonCImpl.ssoAccountManagerProvider.get());
        }
        @Override
        public void injectSolmeLorSelectionFragment(solmelor.SolmeLorSelectionFragment instance) {
            // The singleton SolmeLorViewModel, case 201, shared with the stage and settings
            // screens.
            instance.myClubViewModel = singletonCImpl.solmeLorViewModelProvider.get();
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
        }

        @Override
        public void injectMyRegionSelectionFragment(app.widget.myRegion.MyRegionSelectionFragment instance) {
            // Region selection gets the same RegionRepository singleton that the settings fragment
            // and stage use.
            instance.myRegionRepository = singletonCImpl.regionRepositoryProvider.get();
            instance.trackingManager = singletonCImpl.trackingManagerProvider.get();
        }


        // [article] fragment injectors

        @Override
        public void injectArticleFragment(article.ArticleFragment instance) {
            app.ui.base.BaseBindingFragment_MembersInjector.injectTrackingManager(instance, singletonCImpl.trackingManagerProvider.get());
            app.ui.base.BaseBindingFragment_MembersInjector.injectScopeProvider(instance, singletonCImpl.scopeProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectNetUtils(instance, singletonCImpl.connectivityCheckerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectLinkManager(instance, singletonCImpl.linkHandlerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectOfflineClickCallback(instance, new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
            // The ad view factory, item view factory, live message factory, error factory and view
            // model factory are each built new for this fragment. The consent, permission and
            // crash-logger objects are singletons.
            instance.adViewFactory = singletonCImpl.adViewHolderFactory();
            instance.consentManager = singletonCImpl.consentServiceProvider.get();
            instance.articleViewFactory = singletonCImpl.itemViewHolderFactory();
            instance.liveMessageViewFactory = singletonCImpl.liveMessageViewHolderFactory();
            instance.permissionHandler = singletonCImpl.permissionCheckerProvider.get();
            instance.cmpErrorHandler = singletonCImpl.errorFactory();
            // articleViewModelFactory() calls isTablet(context()) and builds a new breaking-news
            // use case on each call.
            instance.articleViewModelFactory = singletonCImpl.articleViewModelFactory();
            instance.crashlyticsLogger = singletonCImpl.crashlyticsLoggerProvider.get();
            // The visibility tracker wraps a new ArticleReporter around the singleton
            // TrackingManager.
            instance.impressionReporter = new article.ArticleVisibilityTracker(new article.ArticleReporter(singletonCImpl.trackingManagerProvider.get()));
        }

        @Override
        public void injectFragment(de.callemex.android.app.ticker.TickerFragment instance) {
            app.ui.base.BaseBindingFragment_MembersInjector.injectTrackingManager(instance, singletonCImpl.trackingManagerProvider.get());
            app.ui.base.BaseBindingFragment_MembersInjector.injectScopeProvider(instance, singletonCImpl.scopeProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectNetUtils(instance, singletonCImpl.connectivityCheckerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectLinkManager(instance, singletonCImpl.linkHandlerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectOfflineClickCallback(instance, new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
            // A new TickerViewFactory per fragment from the singleton Clock. Its false argument is
            // fixed.
            app.ticker.inject.TickerFragmentFieldInjector.injectTickerViewFactory(instance, new app.ticker.inject.TickerViewFactory(singletonCImpl.clockProvider.get(), false));
            app.ticker.inject.TickerFragmentFieldInjector.injectCrashlyticsLogger(instance, singletonCImpl.crashlyticsLoggerProvider.get());
            app.ticker.inject.TickerFragmentFieldInjector.injectAccountManager(instance, singletonCImpl.ssoAccountManagerProvider.get());
        }

        // [video] fragment injectors
        @Override
        public void inject(app.player.ExpiredLiveStreamDialog fragmentContext) {
            // The expired-stream dialog receives the api-info repository and the link handler,
            // both singletons.
            app.player.ViewModelBinder.bindFirstDependency(fragmentContext, singletonCImpl.apiInfoRepositoryProvider.get());
            app.player.ViewModelBinder.bindSecondDependency(fragmentContext, singletonCImpl.linkHandlerProvider.get());
        }


        // [epaper] fragment injectors

        @Override
        public void injectDialogFragment(app.epaper2.EPaperRegionFragment fragment) {
            // The click callback is new per fragment. The KioskArticlesUseCase takes the kiosk URL
            // and the same singleton repository that fragment.repository receives.
            fragment.clickCallback = singletonCImpl.ePaperClickCallback();
            fragment.viewModelFactory = new app.epaper.EPaperRegionsViewModel.Factory(singletonCImpl.connectivityCheckerProvider.get(), new app.usecase.KioskArticlesUseCase(singletonCImpl.ePaperKioskUrl(), singletonCImpl.ePaperRepositoryProvider.get(), new app.usecase2.ThreadProvider().getExecutionThread(), new app.usecase2.ThreadProvider().getPostExecutionThread()));
            fragment.repository = singletonCImpl.ePaperRepositoryProvider.get();
        }

        @Override
        public void injectFragment(app.epaper2.EPaperDeleteSheet instance) {
            // The delete sheet gets only the e-paper repository singleton.
            app.epaper2.FragmentSettingsInjection.injectSettings(instance, singletonCImpl.ePaperRepositoryProvider.get());
        }

        // [push] fragment injectors
        @Override
        public void injectActivity(app.push.PushSettingMainFragment pushSettingMainFragment) {
            app.ui.base.BaseBindingFragment_MembersInjector.injectTrackingManager(pushSettingMainFragment, singletonCImpl.trackingManagerProvider.get());
            app.ui.base.BaseBindingFragment_MembersInjector.injectScopeProvider(pushSettingMainFragment, singletonCImpl.scopeProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectNetUtils(pushSettingMainFragment, singletonCImpl.connectivityCheckerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectLinkManager(pushSettingMainFragment, singletonCImpl.linkHandlerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectOfflineClickCallback(pushSettingMainFragment, new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
            // The click callback is built new per fragment from TrackingManager and
            // PushRepository, the same repository object that injectSettings passes.
            app.push.ActivityFieldInjector.injectRouter(pushSettingMainFragment, new app.push.PushClickCallback(singletonCImpl.trackingManagerProvider.get(), singletonCImpl.pushRepositoryProvider.get()));
            app.push.ActivityFieldInjector.injectNavigator(pushSettingMainFragment, singletonCImpl.firebaseTokenRegistrarProvider.get());
            app.push.ActivityFieldInjector.injectSettings(pushSettingMainFragment, singletonCImpl.pushRepositoryProvider.get());
        }

        @Override
        public void injectFragment(app.push.PushSettingSubFragment pushSettingSubFragment) {
            app.ui.base.BaseBindingFragment_MembersInjector.injectTrackingManager(pushSettingSubFragment, singletonCImpl.trackingManagerProvider.get());
            app.ui.base.BaseBindingFragment_MembersInjector.injectScopeProvider(pushSettingSubFragment, singletonCImpl.scopeProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectNetUtils(pushSettingSubFragment, singletonCImpl.connectivityCheckerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectLinkManager(pushSettingSubFragment, singletonCImpl.linkHandlerProvider.get());
            app.ui.base.OfflineAwareFragment_MembersInjector.injectOfflineClickCallback(pushSettingSubFragment, new app.ui2.OfflineClickCallbackImpl(singletonCImpl.linkHandlerProvider.get()));
            // The sub-settings fragment builds its own PushClickCallback in the same way, so the
            // main and sub fragments never share a callback object.
            app.push.FragmentFieldInjector.injectField(pushSettingSubFragment, new app.push.PushClickCallback(singletonCImpl.trackingManagerProvider.get(), singletonCImpl.pushRepositoryProvider.get()));
        }

        // [account] fragment injectors

        @Override
        public void inject(signup.LRFDialogFragment instance) {
            // setTarget receives the SharedPreferencesWrapper singleton, and setTrackingManager
            // the TrackingManager.
            signup.FragmentFieldSetter.setTarget(instance, singletonCImpl.sharedPreferencesWrapperProvider.get());
            signup.FragmentFieldSetter.setTrackingManager(instance, singletonCImpl.trackingManagerProvider.get());
        }

        // [consent] fragment injectors
    }

    /**
     * The Service must be set before build(): service(null) throws NullPointerException, and
     * build() without it throws IllegalStateException.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ContentServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * One per service instance. It keeps only the singleton component, so services get singletons
     * or objects built during injection.
     */
    private static final class ServiceCImpl extends ContentServiceComponent {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;
        }

        // [nav] service injectors

        // [stage] service injectors

        // [article] service injectors

        // [video] service injectors

        // [epaper] service injectors

        // [push] service injectors
        @Override
        public void inject(de.callemex.android.app.push.PushService pushService) {
            app.push.PushServiceFieldInjector.setPushStore(pushService, singletonCImpl.defaultPushHandlerProvider.get());
            app.push.PushServiceFieldInjector.setPushSettings(pushService, singletonCImpl.pushRepositoryProvider.get());
            // SessionProvider.provideSession reads the singleton component's one DataComponent,
            // the same object that case 30 passes to its tracker provider.
            app.push.PushServiceFieldInjector.setPushConfig(pushService, app.di.data.SessionProvider.provideSession(singletonCImpl.dataComponent));
        }

        @Override
        public void injectService(de.callemex.android.app.widget.homeScreen.UpdateWidgetService service) {
            // The content repository is a singleton. The widget teaser store (case 600) is the
            // same instance the widget provider receives in injectProvider.
            widget2.UpdateWidgetServiceSetters.setLoader(service, singletonCImpl.contentRepositoryProvider.get());
            widget2.UpdateWidgetServiceSetters.setScheduler(service, singletonCImpl.widgetTeaserStoreProvider.get());
            widget2.UpdateWidgetServiceSetters.setRepository(service, singletonCImpl.imageUrlHandlerProvider.get());
            // ProvidePicasso.provide is called with the application context on each service
            // injection.
            widget2.UpdateWidgetServiceSetters.setImageLoader(service, app.inject.ProvidePicasso.provide(singletonCImpl.context()));
        }

        // [account] service injectors

        // [consent] service injectors
    }

    /**
     * Kept across configuration changes of its activity. Each ActivityCBuilder it hands out gives
     * the new ActivityCImpl this same instance, which is how view model builders reach it.
     */
    private static final class ActivityRetainedCImpl extends SettingsActivityBase {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck makes the lifecycle a single object per retained component, so
            // getActivityRetainedLifecycle() returns the same object on every call.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Knows only id 0. Any other id throws AssertionError.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Holds every application-wide binding as a DoubleCheck provider installed by initialize().
     * Helpers such as forceUpdateManager(), emailManager() and the view-factory methods are
     * unscoped and return a new object on each call.
     */
    private static final class SingletonCImpl extends ContentFragmentBase {
        private final ApplicationContextModule applicationContextModule;

        /**
         * Field initialisers run before the constructor body, so this module and the ones below
         * exist before initialize() and before any provider case uses them. One NetworkModule
         * serves the clock, user agent, OkHttp, network manager and cookie store cases.
         */
        private final NetworkModule networkModule = new NetworkModule();

        private final ImageModule imageModule = new ImageModule();

        private final SocialModule socialModule = new SocialModule();

        private final AuthModule authModule = new AuthModule();

        private final push.di.PushModule pushModule = new push.di.PushModule();

        /**
         * One DataComponent per singleton component, shared by the tracker in case 30 and the push
         * service's session.
         */
        private final app.di.data.DataComponent dataComponent = new app.di.data.DataComponent();

        private final SingletonCImpl singletonCImpl = this;

        private Provider<DispatcherProvider> dispatcherProvider;

        private Provider<ConnectivityChecker> connectivityCheckerProvider;

        private Provider<Clock> clockProvider;

        private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

        private Provider<OkHttpClient> okHttpClientProvider;

        private Provider<ApiInfoInMemoryCache> apiInfoInMemoryCacheProvider;

        private Provider<Gson> gsonProvider;

        private Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

        private Provider<NetworkManager> networkManagerProvider;

        private Provider<ImagePipelineConfig.Builder> imageConfigBuilderProvider;

        private Provider<FrescoInitializer> frescoInitializerProvider;

        private Provider<ImageUrlHandler> imageUrlHandlerProvider;

        private Provider<TwitterManager> twitterManagerProvider;

        private Provider<SessionRepository> sessionRepositoryProvider;

        /**
         * A different type from sessionRepositoryProvider despite the shared simple name:
         * app.session5.SessionRepository, built in case 23 from the content API URL.
         */
        private Provider<app.session5.SessionRepository> whoAmIApiProvider;

        private Provider<PdfKitInitializer> pdfKitInitializerProvider;

        private Provider<FirebaseTokenRegistrar> firebaseTokenRegistrarProvider;

        private Provider<DefaultPushHandler> defaultPushHandlerProvider;

        private Provider<ServerTimeInterceptor> serverTimeInterceptorProvider;

        private Provider<StageAuthInterceptor> stageAuthInterceptorProvider;

        private Provider<LeanConverterAuthInterceptor> leanConverterAuthInterceptorProvider;

        private Provider<AppDeliveryAuthInterceptor> appDeliveryAuthInterceptorProvider;

        private Provider<CookieStore> cookieStoreProvider;

        private Provider<CookieInterceptor> cookieInterceptorProvider;

        private Provider<PushRepository> pushRepositoryProvider;

        private Provider<TrackingManager> trackingManagerProvider;

        private Provider<LinkHandler> linkHandlerProvider;

        private Provider<repository.ContentRepository> contentRepositoryProvider;

        private Provider<app.region.RegionRepository> regionRepositoryProvider;

        private Provider<app.stage.StageRepository> stageRepositoryProvider;

        private Provider<apiinfo.ApiInfoRepository> apiInfoRepositoryProvider;

        private Provider<app.consent2.ConsentService> consentServiceProvider;

        private Provider<logging.CrashlyticsLogger> crashlyticsLoggerProvider;

        private Provider<signup.SignUpRequirementManager> signUpRequirementManagerProvider;

        private Provider<app.location.WeatherSource> weatherSourceProvider;

        private Provider<app.assets.AssetsClient> assetsClientProvider;

        private Provider<app.dispatch.ScopeProvider> scopeProvider;

        private Provider<analytics.braze.BrazeTracker> brazeTrackerProvider;

        private Provider<de.callemex.android.push.topic.PushTopicDatabase> pushTopicDatabaseProvider;

        private Provider<push.topic.PushTopicRepository> pushTopicRepositoryProvider;

        private Provider<app.access.PermissionChecker> permissionCheckerProvider;

        private Provider<SSOAccountManager> ssoAccountManagerProvider;

        private Provider<ConsentUrlBuilder> consentUrlBuilderProvider;

        private Provider<app.solmelor.SolmeLorRepository> solmeLorRepositoryProvider;

        /**
         * A raw kotlin Function1 holding the get-user use case from case 45. It is handed on
         * unparameterised, so its input and result types are not checked here.
         */
        private Provider<kotlin.jvm.functions.Function1> getUserUseCaseProvider;

        private Provider<BottomBarItemSource> bottomBarItemSourceProvider;

        // [nav] singleton provider fields

        // [stage] singleton provider fields
        private Provider<tellavel.Tellavel> tellavelProvider;

        private Provider<app.solmelor.SolmeLorViewModel> solmeLorViewModelProvider;


        // [article] singleton provider fields

        private Provider<social.SocialRepository> socialRepositoryProvider;

        // [video] singleton provider fields
        private Provider<app.audio.AudioFocusManager> audioFocusManagerProvider;

        private Provider<video.teaser.VideoTeaserLoader> videoTeaserLoaderProvider;


        // [epaper] singleton provider fields

        private Provider<app.local.LocalDataStore> ePaperDownloadManagerProvider;

        private Provider<epaper.EpaperRepository> ePaperRepositoryProvider;

        // [push] singleton provider fields
        private Provider<widget2.WidgetTeaserStore> widgetTeaserStoreProvider;

        // [account] singleton provider fields

        // [consent] singleton provider fields

        private Provider<advertising.AdvertisingService> advertisingServiceProvider;

        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            // initialize() only installs providers and calls none, so building the component
            // constructs no singleton.
            initialize(applicationContextModuleParam);
        }

        private Application application() {
            // Asks the context module on every call; nothing is cached here.
            return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
        }

        private Context context() {
            return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        }

        private File cacheDir() {
            // Recomputed on each call. Only the OkHttp case uses it, so in practice it runs once
            // per component.
            return ProvideCacheDir.provide(context());
        }

        private SharedPreferences sharedPreferences() {
            // Recomputed on each call. The preferences wrapper (case 6), cookie store (case 21)
            // and push repository (case 33) each trigger their own call.
            return ProvidePreferences.provide(application());
        }

        /**
         * The content API of this edition's production servers.
         */
        private String apiUrl() {
            // Recomputed on each call. The server-time interceptor, lean converter interceptor,
            // session API, api-info repository and content repository cases each read it.
            return ProvideContentApiUrl.provide(false, ProvideEdition.provide());
        }

        private ForceUpdateManager forceUpdateManager() {
            // Unscoped: the splash activity and every ForceUpdateViewModel get separate managers
            // that share the one ApiInfoRepository.
            return new ForceUpdateManager(application(), apiInfoRepositoryProvider.get());
        }

        private EmailManager emailManager() {
            // Each call builds a new SupportMailModule and support-mail object from the
            // PushRepository and get-user use case singletons plus the edition.
            return new EmailManager(new SupportMailModule().provideSupportMail(pushRepositoryProvider.get(), getUserUseCaseProvider.get(), ProvideEdition.provide()));
        }

        private ErrorFactory errorFactory() {
            // A new ErrorDialogReporter per call. The consent service, the splash and the article
            // and privacy screens each hold their own.
            return new ErrorDialogReporter();
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule applicationContextModuleParam) {
            // The providers are not installed in id order, and the cases read other fields only at
            // get() time. The order here therefore does not matter, as long as every field is
            // assigned before the first get(), which running in the constructor ensures.
            this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(singletonCImpl, 0));
            this.connectivityCheckerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityChecker>(singletonCImpl, 1));
            this.clockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(singletonCImpl, 2));
            this.userAgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentInterceptor>(singletonCImpl, 3));
            // First get() traced: case 4 asks for the server-time interceptor (case 17, which
            // needs the clock from case 2 and apiUrl()), the user-agent interceptor (case 3), the
            // three auth interceptors (cases 18 to 20) and the cookie interceptor (case 22, which
            // builds the cookie store in case 21). Later gets return the stored client.
            this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
            // Id 16 is one cache object, shared by both Gson type adapter factories in case 5 and
            // by the api-info repository in case 24.
            this.apiInfoInMemoryCacheProvider = DoubleCheck.provider(new SwitchingProvider<ApiInfoInMemoryCache>(singletonCImpl, 16));
            this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 5));
            this.sharedPreferencesWrapperProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesWrapper>(singletonCImpl, 6));
            this.networkManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkManager>(singletonCImpl, 7));
            this.imageConfigBuilderProvider = DoubleCheck.provider(new SwitchingProvider<ImagePipelineConfig.Builder>(singletonCImpl, 8));
            this.frescoInitializerProvider = DoubleCheck.provider(new SwitchingProvider<FrescoInitializer>(singletonCImpl, 9));
            this.imageUrlHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ImageUrlHandler>(singletonCImpl, 10));
            this.twitterManagerProvider = DoubleCheck.provider(new SwitchingProvider<TwitterManager>(singletonCImpl, 11));
            this.sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepository>(singletonCImpl, 12));
            this.pdfKitInitializerProvider = DoubleCheck.provider(new SwitchingProvider<PdfKitInitializer>(singletonCImpl, 13));
            this.firebaseTokenRegistrarProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseTokenRegistrar>(singletonCImpl, 14));
            this.defaultPushHandlerProvider = DoubleCheck.provider(new SwitchingProvider<DefaultPushHandler>(singletonCImpl, 15));
            this.serverTimeInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ServerTimeInterceptor>(singletonCImpl, 17));
            this.stageAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<StageAuthInterceptor>(singletonCImpl, 18));
            this.leanConverterAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<LeanConverterAuthInterceptor>(singletonCImpl, 19));
            this.appDeliveryAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AppDeliveryAuthInterceptor>(singletonCImpl, 20));
            this.cookieStoreProvider = DoubleCheck.provider(new SwitchingProvider<CookieStore>(singletonCImpl, 21));
            this.cookieInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<CookieInterceptor>(singletonCImpl, 22));
            this.whoAmIApiProvider = DoubleCheck.provider(new SwitchingProvider<app.session5.SessionRepository>(singletonCImpl, 23));
            this.apiInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<apiinfo.ApiInfoRepository>(singletonCImpl, 24));
            this.weatherSourceProvider = DoubleCheck.provider(new SwitchingProvider<app.location.WeatherSource>(singletonCImpl, 25));
            this.regionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.region.RegionRepository>(singletonCImpl, 26));
            this.assetsClientProvider = DoubleCheck.provider(new SwitchingProvider<app.assets.AssetsClient>(singletonCImpl, 27));
            this.contentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<repository.ContentRepository>(singletonCImpl, 28));
            this.scopeProvider = DoubleCheck.provider(new SwitchingProvider<app.dispatch.ScopeProvider>(singletonCImpl, 29));
            this.brazeTrackerProvider = DoubleCheck.provider(new SwitchingProvider<analytics.braze.BrazeTracker>(singletonCImpl, 30));
            this.pushTopicDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<de.callemex.android.push.topic.PushTopicDatabase>(singletonCImpl, 31));
            this.pushTopicRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<push.topic.PushTopicRepository>(singletonCImpl, 32));
            // PushRepository (case 33) builds the topic repository (case 32), which builds the
            // topic database (case 31) and the tracker (case 30). The token registrar (case 14)
            // and the push handler (case 15) both wait on this chain.
            this.pushRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushRepository>(singletonCImpl, 33));
            this.permissionCheckerProvider = DoubleCheck.provider(new SwitchingProvider<app.access.PermissionChecker>(singletonCImpl, 34));
            this.ssoAccountManagerProvider = DoubleCheck.provider(new SwitchingProvider<SSOAccountManager>(singletonCImpl, 35));
            this.signUpRequirementManagerProvider = DoubleCheck.provider(new SwitchingProvider<signup.SignUpRequirementManager>(singletonCImpl, 36));
            this.stageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.stage.StageRepository>(singletonCImpl, 37));
            this.crashlyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<logging.CrashlyticsLogger>(singletonCImpl, 38));
            this.getUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<kotlin.jvm.functions.Function1>(singletonCImpl, 45));
            this.solmeLorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.solmelor.SolmeLorRepository>(singletonCImpl, 44));
            this.linkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<LinkHandler>(singletonCImpl, 43));
            this.consentUrlBuilderProvider = DoubleCheck.provider(new SwitchingProvider<ConsentUrlBuilder>(singletonCImpl, 41));
            this.bottomBarItemSourceProvider = DoubleCheck.provider(new SwitchingProvider<BottomBarItemSource>(singletonCImpl, 42));
            this.consentServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.consent2.ConsentService>(singletonCImpl, 39));
            // TrackingManager (case 40) has the widest dependency list. Its first get() builds
            // consent, permission, session, account, api-info, content, region, stage, push and
            // link singletons if they do not exist yet, so whichever injector reaches it first
            // pays that cost.
            this.trackingManagerProvider = DoubleCheck.provider(new SwitchingProvider<TrackingManager>(singletonCImpl, 40));

            // [nav] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            // [stage] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            this.tellavelProvider = DoubleCheck.provider(new SwitchingProvider<tellavel.Tellavel>(singletonCImpl, 200));
            // A singleton view model: the stage fragments, settings fragment, club selection and
            // personalisation activity all receive this one instance.
            this.solmeLorViewModelProvider = DoubleCheck.provider(new SwitchingProvider<app.solmelor.SolmeLorViewModel>(singletonCImpl, 201));


            // [article] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            this.socialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<social.SocialRepository>(singletonCImpl, 301));

            // [video] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            this.audioFocusManagerProvider = DoubleCheck.provider(new SwitchingProvider<app.audio.AudioFocusManager>(singletonCImpl, 400));
            // The video teaser loader (case 401) needs the advertising service (case 800), so its
            // first get() also builds the ad factory.
            this.videoTeaserLoaderProvider = DoubleCheck.provider(new SwitchingProvider<video.teaser.VideoTeaserLoader>(singletonCImpl, 401));

            // [epaper] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            this.ePaperDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<app.local.LocalDataStore>(singletonCImpl, 500));
            // The e-paper repository (case 501) builds the download manager (case 500), which
            // takes the shared OkHttp client.
            this.ePaperRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<epaper.EpaperRepository>(singletonCImpl, 501));

            // [push] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)
            this.widgetTeaserStoreProvider = DoubleCheck.provider(new SwitchingProvider<widget2.WidgetTeaserStore>(singletonCImpl, 600));

            // [account] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            // [consent] singleton providers (ids: nav 100-199, stage 200-, article 300-, video 400-, epaper 500-, push 600-, account 700-, consent 800-)

            this.advertisingServiceProvider = DoubleCheck.provider(new SwitchingProvider<advertising.AdvertisingService>(singletonCImpl, 800));
        }

        @Override
        public void inject(App app) {
            // Called once for the application object. It delegates to injectApp and discards the
            // returned instance.
            injectApp(app);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Nothing contributes to this set, so it is always empty.
            return Collections.<Boolean>emptySet();
        }

        @Override
        public String apiKey() {
            // ProvideYouTubeApiKey.provide() runs on each call, and a null from AppModule throws
            // NullPointerException there.
            return ProvideYouTubeApiKey.provide();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call gives a new builder, and so a new retained component, over this same
            // singleton component.
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Each call gives a new service builder over this singleton component.
            return new ServiceCBuilder(singletonCImpl);
        }

        // [nav] singleton component methods
        @Override
        public app.banner2.AdBannerModel aTeaserAdModel() {
            // Built again on each call with a new AdModule and fixed arguments.
            return new app.ads.AdModule().provideAdHolder(0, "");
        }

        // [stage] singleton component methods
        @Override
        public app.solmelor.SolmeLorRepository solmeLorRepository() {
            // Hands out the singleton from case 44.
            return solmeLorRepositoryProvider.get();
        }

        @Override
        public app.region.RegionRepository regionRepository() {
            // Hands out the singleton from case 26.
            return regionRepositoryProvider.get();
        }

        /**
         * The stage's ad slots take the ad content url and publisher id; this edition's values
         * are not in the tree, so the slots get none.
         */
        @Override
        public app.feed2.StageRecyclerViewModel.ViewModelFactory stageViewModelFactory() {
            // New on each call. isTablet(context()) is evaluated at that moment, and the other
            // object arguments are singletons. The blank string and 0 are fixed arguments.
            return new app.feed2.StageRecyclerViewModel.ViewModelFactory(getUserUseCaseProvider.get(), connectivityCheckerProvider.get(), scopeProvider.get(), trackingManagerProvider.get(), app.util.DateUtilsKt.isTablet(context()), solmeLorViewModelProvider.get(), regionRepositoryProvider.get(), stageRepositoryProvider.get(), "", 0, tellavelProvider.get(), ssoAccountManagerProvider.get());
        }


        // [article] singleton component methods

        /**
         * The social embeds' view models: a new one on each call, as each holder binds its own.
         */
        social.SocialViewModels socialViewModels() {
            // Anonymous implementation. Each getter builds a new view model on every call: the two
            // lead and post view models of that kind take the singleton from case 11, the others
            // take the SocialRepository from case 301, and all of them take the consent service.
            return new social.SocialViewModels() {
                @Override
                public de.callemex.android.core.social.twitter.TwitterViewModel getTwitterViewModel() {
                    return new de.callemex.android.core.social.twitter.TwitterViewModel(twitterManagerProvider.get(), connectivityCheckerProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.twitter.TwitterLeadElementViewModel getTwitterLeadViewModel() {
                    return new de.callemex.android.core.social.twitter.TwitterLeadElementViewModel(twitterManagerProvider.get(), connectivityCheckerProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.instagram.InstagramPostViewModel getInstagramPostViewModel() {
                    return new de.callemex.android.core.social.instagram.InstagramPostViewModel(socialRepositoryProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.facebook.FacebookPostLeadElementViewModel getFacebookLeadViewModel() {
                    return new de.callemex.android.core.social.facebook.FacebookPostLeadElementViewModel(socialRepositoryProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.facebook.FacebookPostViewModel getFacebookPostViewModel() {
                    return new de.callemex.android.core.social.facebook.FacebookPostViewModel(socialRepositoryProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.youtube.YoutubeVideoLeadElementViewModel getYoutubeLeadViewModel() {
                    return new de.callemex.android.core.social.youtube.YoutubeVideoLeadElementViewModel(socialRepositoryProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.youtube.YoutubeVideoViewModel getYoutubeVideoViewModel() {
                    return new de.callemex.android.core.social.youtube.YoutubeVideoViewModel(socialRepositoryProvider.get(), consentServiceProvider.get());
                }

                @Override
                public de.callemex.android.core.social.instagram.InstagramPostLeadElementViewModel getInstagramLeadViewModel() {
                    return new de.callemex.android.core.social.instagram.InstagramPostLeadElementViewModel(socialRepositoryProvider.get(), consentServiceProvider.get());
                }
            };
        }

        /**
         * The article blocks' view factory (also the privacy and imprint screens'): a new one for
         * each screen.
         */
        app.feed.adapter.ItemViewHolderFactory itemViewHolderFactory() {
            // Calls socialViewModels() each time, so every item factory has its own social view
            // model source. The final false is a fixed argument.
            return new app.feed.adapter.ItemViewHolderFactory(socialViewModels(), connectivityCheckerProvider.get(), clockProvider.get(), videoTeaserLoaderProvider.get(), trackingManagerProvider.get(), crashlyticsLoggerProvider.get(), false);
        }

        /**
         * The live messages' view factory of an article with a live ticker.
         */
        app.landerix.LiveMessageViewHolderFactory liveMessageViewHolderFactory() {
            // Like the item factory, it gets its own new socialViewModels object along with
            // singleton dependencies.
            return new app.landerix.LiveMessageViewHolderFactory(connectivityCheckerProvider.get(), trackingManagerProvider.get(), videoTeaserLoaderProvider.get(), socialViewModels(), clockProvider.get(), crashlyticsLoggerProvider.get(), false);
        }

        /**
         * The article's view model factory. The ad publisher id and the AppNexus content url are
         * not part of the source: 0 and blank.
         */
        @SuppressWarnings("unchecked")
        article.ArticleRecyclerViewModel.Factory articleViewModelFactory() {
            // A new UseCaseModule builds the breaking-news use case from the content repository. A
            // new RecommendationConfigFactory is created per call, and isTablet is read at call
            // time.
            return new article.ArticleRecyclerViewModel.Factory(connectivityCheckerProvider.get(), contentRepositoryProvider.get(), permissionCheckerProvider.get(), trackingManagerProvider.get(), getUserUseCaseProvider.get(), app.util.DateUtilsKt.isTablet(context()), 0, "", new app.analysis.UseCaseModule().provideBreakingNewsUseCase(contentRepositoryProvider.get()), new recommendation.RecommendationConfigFactory());
        }

        // [video] singleton component methods

        // [epaper] singleton component methods

        /**
         * The kiosk of all e-paper definitions on the e-paper server.
         */
        private String ePaperKioskUrl() {
            // The same fixed string feeds the e-paper repository (case 501), the kiosk activity's
            // injectEditionId and the region fragment's articles use case.
            return "https://epaper.news.example/kiosk.json";
        }

        private epaper.EpaperActions ePaperClickCallback() {
            // A new EPaperModule per call. The repository, link handler, tracking manager and
            // scope are singletons.
            return app.epaper2.IssueRepositoryProvider.provide(new app.epaper2.EPaperModule(), ePaperRepositoryProvider.get(), linkHandlerProvider.get(), trackingManagerProvider.get(), scopeProvider.get());
        }

        private epaper.EpaperViewHolderFactory ePaperViewHolderFactory() {
            // One module, repository and ThreadProvider are reused across the three use cases
            // below. The reader factory must exist before PlayerProvider.provide, which takes it
            // as input.
            app.epaper2.EPaperModule module = new app.epaper2.EPaperModule();
            epaper.EpaperRepository repository = ePaperRepositoryProvider.get();
            app.usecase2.ThreadProvider threads = new app.usecase2.ThreadProvider();
            epaper.EpaperAdapterFactory issueFactory = app.epaper2.ReaderProvider.provide(module, repository, clockProvider.get(), new app.usecase.BreakingNewsUseCase(repository, threads.getExecutionThread(), threads.getPostExecutionThread()), new app.usecase.ArticlesUseCase(repository, threads.getExecutionThread(), threads.getPostExecutionThread()), new app.usecase.VideoUseCase(repository, threads.getExecutionThread(), threads.getPostExecutionThread()), false);
            return app.epaper2.PlayerProvider.provide(module, repository, permissionCheckerProvider.get(), issueFactory, false);
        }

        // [push] singleton component methods
        @Override
        public void injectProvider(de.callemex.android.app.widget.homeScreen.BildAppWidgetProvider provider) {
            // The widget provider gets the content repository, preferences wrapper, widget teaser
            // store and connectivity checker, all singletons.
            widget2.AppWidgetProviderSetters.setListener(provider, contentRepositoryProvider.get());
            widget2.AppWidgetProviderSetters.setEntryPoint(provider, sharedPreferencesWrapperProvider.get());
            widget2.AppWidgetProviderSetters.setHandler(provider, widgetTeaserStoreProvider.get());
            widget2.AppWidgetProviderSetters.setTracker(provider, connectivityCheckerProvider.get());
        }

        // [account] singleton component methods

        // [consent] singleton component methods

        /**
         * The ad view factory of a screen that shows ad slots: a new one each time, with its own
         * cache of ad views. The AppNexus member id is not part of the source: 0.
         */
        app.ads.AdViewHolderFactory adViewHolderFactory() {
            // One AdModule serves both the click callback and the mediation wrapper. The font
            // manager and the ad view holder are new per call, and the 0 and false are fixed
            // arguments.
            app.ads.AdModule adModule = new app.ads.AdModule();
            return new app.ads.AdViewHolderFactory(advertisingServiceProvider.get(), new app.background.FontManager(), apiInfoRepositoryProvider.get(), adModule.createAdsClickCallback(linkHandlerProvider.get(), scopeProvider.get()), 0, false, new app.banner2.AdViewHolder(), consentServiceProvider.get(), adModule.provideAdMediationWrapper());
        }

        private App injectApp(App instance) {
            // These setters pull the OkHttp, Fresco, social, push, tracking, PDF and session
            // singletons, so they and their dependencies exist from application start. The order
            // of the setters only decides which chain is built first.
            ContentInjectionSetters.setHttpClient(instance, okHttpClientProvider.get());
            ContentInjectionSetters.setImageLoader(instance, frescoInitializerProvider.get());
            ContentInjectionSetters.setTwitterManager(instance, twitterManagerProvider.get());
            ContentInjectionSetters.setPushUtils(instance, defaultPushHandlerProvider.get());
            ContentInjectionSetters.setTrackingManager(instance, trackingManagerProvider.get());
            ContentInjectionSetters.setEPaperSdkInitializer(instance, pdfKitInitializerProvider.get());
            ContentInjectionSetters.setPrefetchManager(instance, imageUrlHandlerProvider.get());
            ContentInjectionSetters.setPushSettings(instance, firebaseTokenRegistrarProvider.get());
            ContentInjectionSetters.setWhoAmI4Droid(instance, sessionRepositoryProvider.get());
            // The app key is read through its provider at injection time and is not stored as a
            // singleton.
            ContentInjectionSetters.setOutbrainAppKey(instance, ProvideOutbrainAppKey.provide());
            return instance;
        }

        /**
         * Used only behind DoubleCheck, so each case runs at most once per component. A case may
         * call other providers' get(), which builds those dependencies on demand.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 0 to 45 are the core bindings, and the part ranges start at 200. The cast is
                // unchecked, so each id must match the type parameter it was created with in
                // initialize().
                switch (id) {
                    case 0: // app.dispatch.DispatcherProvider
                        // The dispatcher singleton that most repositories and use cases share.
                        return (T) new DefaultDispatchers();

                    case 1: // app.util2.ConnectivityChecker
                        // Built from the application, not from an activity context.
                        return (T) new ConnectivityChecker(singletonCImpl.application());

                    case 2: // app.util2.Clock
                        // Comes from the shared NetworkModule. The same Clock feeds the
                        // server-time interceptor and the view factories.
                        return (T) singletonCImpl.networkModule.provideClock();

                    case 3: // network3.UserAgentInterceptor
                        // The user-agent string is built once here. Injectors that need the string
                        // build it again with the same inputs.
                        return (T) new UserAgentInterceptor(singletonCImpl.networkModule.buildUserAgent(ProvideUserAgentPrefix.provide(), singletonCImpl.application()));

                    case 4: // okhttp3.OkHttpClient
                        // ProvideInterceptors receives the server-time interceptor, and
                        // ProvideApplicationInterceptors receives the other five in the order
                        // written.
                        return (T) singletonCImpl.networkModule.createOkHttpClient(singletonCImpl.cacheDir(), ProvideInterceptors.provide(singletonCImpl.serverTimeInterceptorProvider.get()), ProvideApplicationInterceptors.provide(singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.stageAuthInterceptorProvider.get(), singletonCImpl.leanConverterAuthInterceptorProvider.get(), singletonCImpl.appDeliveryAuthInterceptorProvider.get(), singletonCImpl.cookieInterceptorProvider.get()));

                    case 5: // com.google.gson.Gson
                        // Both adapter factories get the same cache instance from case 16.
                        return (T) new GsonModule().createGson(new SubscriptionProcessableTypeAdapterFactory(singletonCImpl.apiInfoInMemoryCacheProvider.get()), new AdStatusProcessableTypeAdapterFactory(singletonCImpl.apiInfoInMemoryCacheProvider.get()));

                    case 6: // app.util2.SharedPreferencesWrapper
                        // Building the wrapper builds Gson first, and with it the api-info cache.
                        return (T) new SharedPreferencesWrapper(singletonCImpl.sharedPreferences(), singletonCImpl.gsonProvider.get());

                    case 7: // network2.NetworkManager
                        // Needs Gson, the dispatcher and the OkHttp client, so its first get()
                        // builds the whole interceptor chain traced at the okHttpClientProvider
                        // assignment in initialize().
                        return (T) singletonCImpl.networkModule.provideNetworkManager(singletonCImpl.gsonProvider.get(), singletonCImpl.dispatcherProvider.get(), singletonCImpl.okHttpClientProvider.get());

                    case 8: // com.facebook.imagepipeline.core.ImagePipelineConfig.Builder
                        // The image pipeline configuration receives the same OkHttp client
                        // singleton as the rest of the app.
                        return (T) singletonCImpl.imageModule.createImageConfigBuilder(singletonCImpl.application(), singletonCImpl.okHttpClientProvider.get());

                    case 9: // app.ui.image.FrescoInitializer
                        // Fresco's initializer is built from the configuration builder of case 8.
                        return (T) singletonCImpl.imageModule.createFrescoInitializer(singletonCImpl.application(), singletonCImpl.imageConfigBuilderProvider.get());

                    case 10: // app.ui.image.ImageUrlHandler
                        // A new ImageUrlHandlerConfigurator is passed in, and the result is then
                        // kept by DoubleCheck.
                        return (T) singletonCImpl.imageModule.createUrlHandler(new ImageUrlHandlerConfigurator());

                    case 11: // social.twitter.TwitterManager
                        // The key and secret providers run once here, because the case itself runs
                        // once. A null from either throws NullPointerException. The false is a
                        // fixed argument.
                        return (T) singletonCImpl.socialModule.provideMediaService(singletonCImpl.application(), singletonCImpl.connectivityCheckerProvider.get(), ProvideTwitterConsumerKey.provide(), ProvideTwitterConsumerSecret.provide(), false, singletonCImpl.dispatcherProvider.get(), singletonCImpl.networkManagerProvider.get());

                    case 12: // app.session.SessionRepository
                        // The session repository receives the user-agent interceptor from case 3,
                        // the same instance the OkHttp client uses.
                        return (T) singletonCImpl.authModule.provideWhoAmI4Droid(singletonCImpl.context(), singletonCImpl.userAgentInterceptorProvider.get());

                    case 13: // app.epaper2.PdfKitInitializer
                        // Gets its own new CmpBridge and the string from ProvideString3.
                        return (T) new PdfKitInitializer(singletonCImpl.application(), ProvideString3.provide(), new CmpBridge());

                    case 14: // app.push.FirebaseTokenRegistrar
                        // The registrar is built on the push repository, so its first get() builds
                        // the push chain of cases 30 to 33.
                        return (T) new FirebaseTokenRegistrar(singletonCImpl.pushRepositoryProvider.get());

                    case 15: // app.push.DefaultPushHandler
                        // A new NotificationBuildHelper plus four singletons.
                        return (T) new DefaultPushHandler(singletonCImpl.application(), new NotificationBuildHelper(), singletonCImpl.imageUrlHandlerProvider.get(), singletonCImpl.pushRepositoryProvider.get(), singletonCImpl.trackingManagerProvider.get());

                    case 16: // apiinfo.ApiInfoInMemoryCache
                        return (T) new ApiInfoInMemoryCache();

                    case 17: // network3.ServerTimeInterceptor
                        // The interceptor is given the production content API URL from apiUrl().
                        return (T) new ServerTimeInterceptor(singletonCImpl.clockProvider.get(), singletonCImpl.apiUrl());

                    // The credentials of the servers are not part of the source: blank, so the
                    // interceptors send none.
                    case 18: // app.inject.StageAuthInterceptor
                        // StageAuthInterceptor keeps only the host of this URL and compares it
                        // case-insensitively with each request's host.
                        return (T) new StageAuthInterceptor(AppModule.STAGE_CONTENT_API_URL, "");

                    case 19: // app.inject.LeanConverterAuthInterceptor
                        // Unlike the stage interceptor, this one is given the production content
                        // API URL from apiUrl().
                        return (T) new LeanConverterAuthInterceptor(singletonCImpl.apiUrl(), "");

                    case 20: // app.inject.AppDeliveryAuthInterceptor
                        return (T) new AppDeliveryAuthInterceptor(AppModule.APP_DELIVERY_URL, "");

                    case 21: // network2.CookieStore
                        // The cookie store reads the preferences from sharedPreferences() and the
                        // names from ProvideCookieNames.
                        return (T) singletonCImpl.networkModule.createCookieStore(singletonCImpl.sharedPreferences(), ProvideCookieNames.provide());

                    case 22: // app.inject.CookieInterceptor
                        // Wraps the singleton cookie store, which slot machine view models also
                        // receive.
                        return (T) new CookieInterceptor(singletonCImpl.cookieStoreProvider.get());

                    case 23: // app.session5.SessionRepository
                        // The session API is built on the content API URL, the network manager,
                        // Gson and the dispatcher.
                        return (T) singletonCImpl.authModule.provideWhoAmIApi(singletonCImpl.apiUrl(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.dispatcherProvider.get());

                    case 24: // apiinfo.ApiInfoRepository
                        // A new factory builds the repository from the content API URL, the
                        // network manager, the cache from case 16 and the dispatcher.
                        return (T) new apiinfo.ApiInfoRepositoryFactory().createApiInfoRepository(singletonCImpl.apiUrl(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.apiInfoInMemoryCacheProvider.get(), singletonCImpl.dispatcherProvider.get());

                    case 25: // app.location.WeatherSource
                        // The weather source is built by a new WeatherRepositoryFactory from the
                        // network manager, Gson and the preferences wrapper.
                        return (T) app.di.services.ServiceFactory.proxyProvideService(new app.di.services.WeatherRepositoryFactory(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.sharedPreferencesWrapperProvider.get());

                    case 26: // app.region.RegionRepository
                        // The region repository depends on the api-info repository (case 24), so
                        // getting it builds that too.
                        return (T) new app.myregion.MyRegionRepositoryFactory().createRepository(singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.sharedPreferencesWrapperProvider.get(), singletonCImpl.apiInfoRepositoryProvider.get());

                    case 27: // app.assets.AssetsClient
                        // isTablet is evaluated once here, when the assets client is first built.
                        return (T) new app.assets.AssetsModule().createClient(singletonCImpl.networkManagerProvider.get(), app.util.DateUtilsKt.isTablet(singletonCImpl.context()));

                    case 28: // repository.ContentRepository
                        // The content repository pulls in the api-info (24), weather (25), region
                        // (26) and assets (27) singletons on its first get().
                        return (T) app.content3.ContentRepositoryProvider.provideRepository(new app.content3.ContentRepositoryModule(), singletonCImpl.apiUrl(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.apiInfoRepositoryProvider.get(), singletonCImpl.weatherSourceProvider.get(), singletonCImpl.regionRepositoryProvider.get(), singletonCImpl.assetsClientProvider.get(), singletonCImpl.dispatcherProvider.get());

                    case 29: // app.dispatch.ScopeProvider
                        // One GlobalScopeProvider instance per component, handed out as the
                        // app-wide scope.
                        return (T) new app.providers.GlobalScopeProvider();

                    case 30: // analytics.braze.BrazeTracker
                        // The tracker is built from the shared DataComponent and the application.
                        return (T) app.di.data.BrazeTrackerProvider.provideBrazeTracker(singletonCImpl.dataComponent, singletonCImpl.application());

                    case 31: // de.callemex.android.push.topic.PushTopicDatabase
                        // The topic database is built from the shared push module and the
                        // application.
                        return (T) push.di.PushTopicDatabaseProvider.providePushTopicDatabase(singletonCImpl.pushModule, singletonCImpl.application());

                    case 32: // push.topic.PushTopicRepository
                        // The topic repository wraps the database from case 31, and the topic
                        // store adds the tracker from case 30 and the dispatcher.
                        return (T) push.di.TopicStoreProvider.provideTopicStore(singletonCImpl.pushModule, push.di.TopicRepositoryProvider.provideTopicRepository(singletonCImpl.pushModule, singletonCImpl.pushTopicDatabaseProvider.get()), singletonCImpl.brazeTrackerProvider.get(), singletonCImpl.dispatcherProvider.get());

                    case 33: // push.PushRepository
                        // The URL and client strings come from ProvidePushUrl and
                        // ProvidePushClient, each of which throws NullPointerException on a null
                        // from AppModule. The preferences come from sharedPreferences(), and the
                        // topic repository from case 32.
                        return (T) push.di.SettingsProvider.provideSettings(singletonCImpl.pushModule, ProvidePushUrl.provide(), ProvidePushClient.provide(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.sharedPreferences(), singletonCImpl.gsonProvider.get(), ProvidePushBasicAuth.provide(), singletonCImpl.dispatcherProvider.get(), singletonCImpl.pushTopicRepositoryProvider.get(), singletonCImpl.scopeProvider.get());

                    case 34: // app.access.PermissionChecker
                        // The permission checker is built from the session repository (case 12).
                        // The false is a fixed argument.
                        return (T) app.auth2.ConfigFactory.create(singletonCImpl.authModule, singletonCImpl.sessionRepositoryProvider.get(), false);

                    case 35: // app.sso.SSOAccountManager
                        // The SSO account manager is built by a new factory from the session
                        // repository.
                        return (T) ConfigProvider.provideConfig(new SsoAccountManagerFactory(), singletonCImpl.sessionRepositoryProvider.get());

                    case 36: // signup.SignUpRequirementManager
                        // Needs the link handler (case 43), which in turn needs the permission
                        // checker and the consent URL builder.
                        return (T) app.auth2.RepositoryFactory.create(singletonCImpl.authModule, singletonCImpl.sharedPreferencesWrapperProvider.get(), singletonCImpl.ssoAccountManagerProvider.get(), singletonCImpl.linkHandlerProvider.get());

                    case 37: // app.stage.StageRepository
                        // The stage repository is built on the content repository, so its first
                        // get() builds case 28 as well.
                        return (T) new app.personalisation.repo.PersonalisationRepoFactory().createRepository(singletonCImpl.application(), singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.dispatcherProvider.get());

                    case 38: // logging.CrashlyticsLogger
                        // Wraps the instance from ProvideCrashlytics.provide().
                        return (T) new app.crashlytics.CrashlyticsKeys(app.inject.ProvideCrashlytics.provide());

                    // The consent platform's account, site and privacy-manager ids are not part of the
                    // source: blank and 0; the social purpose's id is the one the served vendor list gives
                    // (purpose-social); the timeout is 10 s.
                    case 39: // app.consent2.ConsentService
                        // errorFactory() gives the consent service its own ErrorDialogReporter.
                        return (T) consent.sourcepoint.ComponentProvider.provideComponent(new consent.sourcepoint.ConsentManagerFactory(), 0, "", 0, "", "purpose-social", 10000L, singletonCImpl.application(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.scopeProvider.get(), singletonCImpl.errorFactory());

                    // The Tealium profile, the audience measurement's token and URL and the tenant id
                    // are not part of the source: blank.
                    case 40: // de.callemex.android.core.tracking.TrackingManager
                        // ProvideVersionName.provide(application) runs once, when this case first
                        // runs.
                        return (T) app.tracking.ProvideTrackingManager.provide(new app.tracking.TrackingManagerFactory(), singletonCImpl.application(), singletonCImpl.consentServiceProvider.get(), singletonCImpl.sharedPreferencesWrapperProvider.get(), new tracking.TrackingConfig("", "", "https://measurement.news.example/events"), singletonCImpl.permissionCheckerProvider.get(), singletonCImpl.getUserUseCaseProvider.get(), false, singletonCImpl.apiInfoRepositoryProvider.get(), app.inject.ProvideAppsFlyerDevKey.provide(), app.inject.ProvideNielsenAppId.provide(), singletonCImpl.scopeProvider.get(), singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.linkHandlerProvider.get(), singletonCImpl.regionRepositoryProvider.get(), singletonCImpl.solmeLorRepositoryProvider.get(), singletonCImpl.stageRepositoryProvider.get(), singletonCImpl.pushRepositoryProvider.get(), singletonCImpl.brazeTrackerProvider.get(), ProvideVersionName.provide(singletonCImpl.application()), "", singletonCImpl.sessionRepositoryProvider.get());

                    // AppModule gives no flavour marker: null is written as "null" after cp0/ or cp1/.
                    case 41: // app.util.ConsentUrlBuilder
                        return (T) new ConsentUrlBuilder(singletonCImpl.consentServiceProvider.get(), null);

                    case 42: // bottombar2.BottomBarItemSource
                        // The bottom bar needs the consent URL builder (case 41), which needs the
                        // consent service (case 39).
                        return (T) new BottomBarItemsImpl(singletonCImpl.apiInfoRepositoryProvider.get(), singletonCImpl.consentServiceProvider.get(), singletonCImpl.consentUrlBuilderProvider.get());

                    case 43: // link2.LinkHandler
                        // The LinkHandler singleton is a MainActivityIntentFactory. Every screen's
                        // link manager and offline callback wrap this one object.
                        return (T) new MainActivityIntentFactory(singletonCImpl.permissionCheckerProvider.get(), singletonCImpl.consentUrlBuilderProvider.get(), singletonCImpl.dispatcherProvider.get());

                    case 44: // app.solmelor.SolmeLorRepository
                        // The repository depends on the content repository, so getting it can
                        // build case 28 and that case's dependencies.
                        return (T) app.binding.TileBindingFactory.provide(new app.binding.SolmeLorRepositoryFactory(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.sharedPreferencesWrapperProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.apiInfoRepositoryProvider.get(), singletonCImpl.contentRepositoryProvider.get());

                    case 45: // the get-user use case: suspend () -> ResultWrapper<FormState>
                        // Built from the SSO account manager (case 35), so its first get() also
                        // builds the session repository (case 12).
                        return (T) singletonCImpl.authModule.provideGetUserUseCase(singletonCImpl.ssoAccountManagerProvider.get(), singletonCImpl.dispatcherProvider.get());

                    // [nav] singleton cases

                    // [stage] singleton cases
                    case 200: // tellavel.Tellavel
                        // A plain singleton with no dependencies.
                        return (T) new tellavel.Tellavel();

                    case 201: // app.solmelor.SolmeLorViewModel: the stage's club header and the club selection share it
                        return (T) new app.solmelor.SolmeLorViewModel(singletonCImpl.solmeLorRepositoryProvider.get());


                    // [article] singleton cases

                    case 301: // social.SocialRepository
                        // The social repository is built from the shared SocialModule and the
                        // network manager.
                        return (T) singletonCImpl.socialModule.provideSocialRepository(singletonCImpl.networkManagerProvider.get());

                    // [video] singleton cases
                    case 400: // app.audio.AudioFocusManager
                        // Built with the application, so it is not tied to any activity.
                        return (T) new app.audio.AudioFocusManager(singletonCImpl.application());

                    case 401: // video.teaser.VideoTeaserLoader
                        // Needs the advertising service (case 800) along with the network,
                        // api-info and dispatcher singletons.
                        return (T) app.providers2.FirstProvider.provide(new app.providers2.ProviderModule(), singletonCImpl.networkManagerProvider.get(), singletonCImpl.advertisingServiceProvider.get(), singletonCImpl.apiInfoRepositoryProvider.get(), singletonCImpl.dispatcherProvider.get());


                    // [epaper] singleton cases

                    case 500: // app.local.LocalDataStore
                        // The download manager uses the shared OkHttp client and a model from a
                        // new EPaperModule. The false is a fixed argument.
                        return (T) new app.di.network.DownloadManagerFactory().createDownloadManager(singletonCImpl.application(), singletonCImpl.okHttpClientProvider.get(), app.epaper2.ModelProvider.provide(new app.epaper2.EPaperModule()), false);

                    case 501: // epaper.EpaperRepository
                        // Built from the download manager (case 500) and the kiosk URL, among
                        // other singletons.
                        return (T) new epaper2.EPaperRepositoryFactory().createRepository(singletonCImpl.networkManagerProvider.get(), singletonCImpl.sharedPreferencesWrapperProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.connectivityCheckerProvider.get(), singletonCImpl.ePaperDownloadManagerProvider.get(), singletonCImpl.ePaperKioskUrl());

                    // [push] singleton cases
                    case 600: // widget2.WidgetTeaserStore
                        // A plain singleton store, shared by the widget provider and the widget
                        // update service.
                        return (T) new widget2.WidgetTeaserStore();

                    // [account] singleton cases

                    // [consent] singleton cases

                    // The ad unit prefix, the AppNexus member id and the publisher id are not part of
                    // the source: blank and 0; no test ads.
                    case 800: // advertising.AdvertisingService
                        // A new AdModule builds the ad factory. The consent service and the
                        // get-user use case are singletons, so getting this can build the account
                        // chain too.
                        return (T) new app.ads.AdModule().provideAdFactory(singletonCImpl.application(), false, singletonCImpl.sharedPreferencesWrapperProvider.get(), "", 0, 0, singletonCImpl.consentServiceProvider.get(), singletonCImpl.dispatcherProvider.get(), singletonCImpl.getUserUseCaseProvider.get());

                    // Any id not handled above throws AssertionError carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
