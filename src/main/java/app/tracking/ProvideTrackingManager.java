package app.tracking;

import android.app.Application;

import app.access.PermissionChecker;
import app.auth.FormState;
import app.consent2.ConsentService;
import app.dispatch.ScopeProvider;
import app.functional.Lambda1;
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
  public static TrackingManager provide(
      TrackingManagerFactory factory, Application application, ConsentService consentService,
      SharedPreferencesWrapper sharedPrefs, TrackingConfig trackingConfig,
      PermissionChecker permissionChecker, Lambda1<kotlin.coroutines.Continuation<ResultWrapper<FormState>>, Object> getUser, boolean isProductionEnv, ApiInfoRepository apiInfoRepo, String onOffMarker,
      String genericTrackingUrl, ScopeProvider scopeProvider, ContentRepository contentRepo,
      LinkHandler linkHandler, RegionRepository differentRegions,
      SolmeLorRepository solmeLorRepo, StageRepository stageRepo,
      PushRepository pushRepo4, BrazeTracker brazeTracker, String daltalixCreds,
      String retailMediaCreds, SessionRepository sessionRepo) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(factory.create(
        application, consentService, sharedPrefs, trackingConfig, permissionChecker, getUser, isProductionEnv,
        apiInfoRepo, onOffMarker, genericTrackingUrl, scopeProvider, contentRepo, linkHandler,
        differentRegions, solmeLorRepo, stageRepo, pushRepo4, brazeTracker, daltalixCreds,
        retailMediaCreds, sessionRepo
    ));
  }
}
