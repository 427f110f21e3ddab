/*
 * Dagger factory for the TrackingManager. The constructor only stores a TrackingManagerFactory and
 * twenty-one providers. Each get() resolves every provider in parameter order and calls the static
 * provide, which casts the user function to a raw Function1, calls factory.create and null-checks
 * the result. The factory itself keeps no TrackingManager, so each get() builds a new one from
 * freshly resolved provider values.
 */
package app.tracking;

import android.app.Application;

import app.access.PermissionChecker;
import app.auth.FormState;
import app.consent2.ConsentService;
import app.dispatch.ScopeProvider;
import kotlin.jvm.functions.Function1;
import app.region.RegionRepository;
import app.session.SessionRepository;
import app.stage.StageRepository;
import app.util2.ResultWrapper;
import app.util2.SharedPreferencesWrapper;

import apiinfo.ApiInfoRepository;
import repository.ContentRepository;

import analytics.braze.BrazeTracker;

import de.callemex.android.core.tracking.TrackingManager;

import link2.LinkHandler;

import tracking.TrackingConfig;

import push.PushRepository;

import app.solmelor.SolmeLorRepository;

/**
 * Forwards all twenty-one arguments to factory.create in the declared order. Several are plain
 * Strings next to each other (onOffMarker and genericTrackingUrl, daltalixCreds and
 * retailMediaCreds), so two swapped arguments still compile. Keep this parameter list and the call
 * in step when adding or moving one.
 */
public final class ProvideTrackingManager implements dagger.internal.Factory<TrackingManager> {
  /**
   * Held directly rather than as a Provider, so every get() calls create on this same object.
   */
  private final TrackingManagerFactory factory;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<ConsentService> consentServiceProvider;
  private final javax.inject.Provider<SharedPreferencesWrapper> sharedPrefsProvider;
  private final javax.inject.Provider<TrackingConfig> trackingConfigProvider;
  private final javax.inject.Provider<PermissionChecker> permissionCheckerProvider;
  /**
   * Has the compiled shape of a Kotlin suspend function: it takes a Continuation and returns
   * Object. get() hands it over unchanged, and provide casts it before create.
   */
  private final javax.inject.Provider<Function1<kotlin.coroutines.Continuation<ResultWrapper<FormState>>, Object>> getUserProvider;
  /**
   * Unboxed to a boolean when passed to provide, so a null from this provider throws
   * NullPointerException inside get().
   */
  private final javax.inject.Provider<Boolean> isProductionEnvProvider;
  private final javax.inject.Provider<ApiInfoRepository> apiInfoRepoProvider;
  /**
   * onOffMarker, genericTrackingUrl, daltalixCreds and retailMediaCreds all share
   * Provider<String>, so which value each one gets is fixed by the provider passed at
   * construction.
   */
  private final javax.inject.Provider<String> onOffMarkerProvider;
  private final javax.inject.Provider<String> genericTrackingUrlProvider;
  private final javax.inject.Provider<ScopeProvider> scopeProviderProvider;
  private final javax.inject.Provider<ContentRepository> contentRepoProvider;
  private final javax.inject.Provider<LinkHandler> linkHandlerProvider;
  /**
   * This RegionRepository is the app.region type, not the app.epaper3 one built by
   * ProvideDataSource.
   */
  private final javax.inject.Provider<RegionRepository> differentRegionsProvider;
  private final javax.inject.Provider<SolmeLorRepository> solmeLorRepoProvider;
  private final javax.inject.Provider<StageRepository> stageRepoProvider;
  private final javax.inject.Provider<PushRepository> pushRepo4Provider;
  private final javax.inject.Provider<BrazeTracker> brazeTrackerProvider;
  private final javax.inject.Provider<String> daltalixCredsProvider;
  private final javax.inject.Provider<String> retailMediaCredsProvider;
  private final javax.inject.Provider<SessionRepository> sessionRepoProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ProvideTrackingManager(TrackingManagerFactory factory, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ConsentService> consentServiceProvider, javax.inject.Provider<SharedPreferencesWrapper> sharedPrefsProvider, javax.inject.Provider<TrackingConfig> trackingConfigProvider, javax.inject.Provider<PermissionChecker> permissionCheckerProvider, javax.inject.Provider<Function1<kotlin.coroutines.Continuation<ResultWrapper<FormState>>, Object>> getUserProvider, javax.inject.Provider<Boolean> isProductionEnvProvider, javax.inject.Provider<ApiInfoRepository> apiInfoRepoProvider, javax.inject.Provider<String> onOffMarkerProvider, javax.inject.Provider<String> genericTrackingUrlProvider, javax.inject.Provider<ScopeProvider> scopeProviderProvider, javax.inject.Provider<ContentRepository> contentRepoProvider, javax.inject.Provider<LinkHandler> linkHandlerProvider, javax.inject.Provider<RegionRepository> differentRegionsProvider, javax.inject.Provider<SolmeLorRepository> solmeLorRepoProvider, javax.inject.Provider<StageRepository> stageRepoProvider, javax.inject.Provider<PushRepository> pushRepo4Provider, javax.inject.Provider<BrazeTracker> brazeTrackerProvider, javax.inject.Provider<String> daltalixCredsProvider, javax.inject.Provider<String> retailMediaCredsProvider, javax.inject.Provider<SessionRepository> sessionRepoProvider) {
    this.factory = factory;
    this.applicationProvider = applicationProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.getUserProvider = getUserProvider;
    this.isProductionEnvProvider = isProductionEnvProvider;
    this.apiInfoRepoProvider = apiInfoRepoProvider;
    this.onOffMarkerProvider = onOffMarkerProvider;
    this.genericTrackingUrlProvider = genericTrackingUrlProvider;
    this.scopeProviderProvider = scopeProviderProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.differentRegionsProvider = differentRegionsProvider;
    this.solmeLorRepoProvider = solmeLorRepoProvider;
    this.stageRepoProvider = stageRepoProvider;
    this.pushRepo4Provider = pushRepo4Provider;
    this.brazeTrackerProvider = brazeTrackerProvider;
    this.daltalixCredsProvider = daltalixCredsProvider;
    this.retailMediaCredsProvider = retailMediaCredsProvider;
    // Every field is final and assigned once here, so a factory instance always resolves the same
    // providers.
    this.sessionRepoProvider = sessionRepoProvider;
  }

  @Override
  public TrackingManager get() {
    // Resolves all twenty-one providers on every call; any reuse of dependencies comes from those
    // providers, not from this factory.
    return provide(factory, applicationProvider.get(), consentServiceProvider.get(), sharedPrefsProvider.get(), trackingConfigProvider.get(), permissionCheckerProvider.get(), getUserProvider.get(), isProductionEnvProvider.get(), apiInfoRepoProvider.get(), onOffMarkerProvider.get(), genericTrackingUrlProvider.get(), scopeProviderProvider.get(), contentRepoProvider.get(), linkHandlerProvider.get(), differentRegionsProvider.get(), solmeLorRepoProvider.get(), stageRepoProvider.get(), pushRepo4Provider.get(), brazeTrackerProvider.get(), daltalixCredsProvider.get(), retailMediaCredsProvider.get(), sessionRepoProvider.get());
  }

  /**
   * Static, so a caller can build a TrackingManager from plain values without a factory instance;
   * it takes the module factory plus the twenty-one values that create needs.
   */
  public static TrackingManager provide(
      TrackingManagerFactory factory, Application application, ConsentService consentService,
      SharedPreferencesWrapper sharedPrefs, TrackingConfig trackingConfig,
      PermissionChecker permissionChecker, Function1<kotlin.coroutines.Continuation<ResultWrapper<FormState>>, Object> getUser, boolean isProductionEnv, ApiInfoRepository apiInfoRepo, String onOffMarker,
      String genericTrackingUrl, ScopeProvider scopeProvider, ContentRepository contentRepo,
      LinkHandler linkHandler, RegionRepository differentRegions,
      SolmeLorRepository solmeLorRepo, StageRepository stageRepo,
      PushRepository pushRepo4, BrazeTracker brazeTracker, String daltalixCreds,
      String retailMediaCreds, SessionRepository sessionRepo) {
    // The raw Function1 cast drops the generic type arguments, so getUser is accepted whatever
    // type arguments create declares for that parameter. A null from create throws here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(factory.create(
        application, consentService, sharedPrefs, trackingConfig, permissionChecker, (Function1) getUser, isProductionEnv,
        apiInfoRepo, onOffMarker, genericTrackingUrl, scopeProvider, contentRepo, linkHandler,
        differentRegions, solmeLorRepo, stageRepo, pushRepo4, brazeTracker, daltalixCreds,
        retailMediaCreds, sessionRepo
    ));
  }
}
