package com.bitmovin.player.utils;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.PrepareLicenseCallback;
import com.bitmovin.player.api.drm.PrepareMessageCallback;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.datasource.BaseHttpDataSourceFactory;
import com.bitmovin.player.datasource.MetricsHttpDataSource;
import com.bitmovin.player.datasource.MetricsHttpDataSourceFactory;
import com.bitmovin.player.diagnostics.SourceWarningListener;
import com.bitmovin.player.drm4.ModifyingHttpDrmCallback;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.drm.b_2;
import com.google.android.exoplayer2.drm.h_2;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.drm.k_2;
import com.google.android.exoplayer2.upstream.s_2;

import java.io.IOException;
import java.util.Map;

/**
 * Helper class for DRM related tasks, example creating/releasing DRM sessions.
 */
public final class DrmHelper {
  private static final vx.a_2 LOG = vx.b_2.i(DrmHelper.class);

  private DrmHelper() {
  }

  public static String RELEASE_FAILED_MESSAGE =
      "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses";

  /**
   * Acquires the DRM license for the given media. Uses the provided DRM configuration for
   * acquiring this license.
   *
   * @param drmInfo format info (from e.g. manifest) describing the media for which a DRM license
   *                should be obtained
   * @param drmConfig DRM configuration
   *
   * @throws UnsupportedDrmException if specified drmConfig not supported
   * @throws IOException if an I/O error occurs during license acquisition
   */
  @Nullable
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static byte[] acquireLicense(
      Format drmInfo,
      DrmConfig drmConfig,
      String cacheDirectory,
      SourceWarningListener sourceWarningListener
  ) throws UnsupportedDrmException, IOException {
    // Returns null without creating any session when drmInfo or its v field is null.
    if (drmInfo == null || drmInfo.v == null) {
      return null;
    }

    // Formats whose init data has no entry accepted by findWidevineSchemeData also return null,
    // and no session manager is built for them.
    DrmInitData.SchemeData widevineSchemeData = findWidevineSchemeData(drmInfo.v);
    if (widevineSchemeData == null) {
      return null;
    }

    // A new session manager is built from drmConfig on every call. Acquire, release and restore
    // never share one.
    k_2 sessionManager = createDrmSession(drmConfig, cacheDirectory, sourceWarningListener);

    // The whole Format is handed on, not only the scheme entry found above; that entry serves only
    // as a gate.
    return sessionManager.c(drmInfo);
  }

  /**
   * Releases the given (acquired) DRM license. Uses the provided DRM configuration for
   * releasing this license.
   *
   * @param acquiredDrmLicense acquired DRM license
   * @param drmConfig DRM configuration
   *
   * @throws UnsupportedDrmException if specified drmConfig not supported
   */
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static void releaseLicense(
      byte[] acquiredDrmLicense,
      DrmConfig drmConfig,
      String cacheDirectory,
      SourceWarningListener sourceWarningListener
  ) throws DrmSession.DrmSessionException, UnsupportedDrmException {
    // The manager is built from drmConfig alone, so it must describe the same scheme and server
    // that issued the license.
    k_2 sessionManager = createDrmSession(drmConfig, cacheDirectory, sourceWarningListener);

    sessionManager.j(acquiredDrmLicense);
  }

  /**
   * Restores the given (acquired) DRM license. Uses the provided DRM configuration for
   * restoring this license.
   *
   * @param acquiredDrmLicense acquired DRM license
   * @param drmConfig DRM configuration
   *
   * @throws UnsupportedDrmException if specified drmConfig not supported
   */
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static void restoreLicense(
      byte[] acquiredDrmLicense,
      DrmConfig drmConfig,
      String cacheDirectory,
      SourceWarningListener sourceWarningListener
  ) throws UnsupportedDrmException, DrmSession.DrmSessionException {
    k_2 sessionManager = createDrmSession(drmConfig, cacheDirectory, sourceWarningListener);

    sessionManager.i(acquiredDrmLicense);
  }

  private static DrmInitData.SchemeData findWidevineSchemeData(DrmInitData drmInitData) {
    // Linear scan that returns the first entry accepted by schemeData.d with k_2.d. It returns
    // null when no entry matches, including when k is zero.
    for (int i = 0; i < drmInitData.k; ++i) {
      DrmInitData.SchemeData schemeData = drmInitData.e(i);

      if (schemeData.d(com.google.android.exoplayer2.k_2.d)) {
        return schemeData;
      }
    }

    return null;
  }

  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private static k_2 createDrmSession(
      DrmConfig drmConfig,
      String cacheDirectory,
      SourceWarningListener sourceWarningListener
  ) {
    // The listener and network config are null here, so these session managers get neither metrics
    // callbacks nor a network config.
    i_2 localDrmCallback =
        createLicenseManager(drmConfig, cacheDirectory, null, null, sourceWarningListener);

    DefaultDrmSessionManager.b_2 builder = new DefaultDrmSessionManager.b_2();
    // The scheme comes from drmConfig.getUuid(), not from the scheme entry found in the format.
    builder = builder.f(drmConfig.getUuid(), h_2.d);
    DefaultDrmSessionManager manager = builder.a(localDrmCallback);
    b_2.a_2 dummyLoadErrorHandlingPolicy = new b_2.a_2();
    return new k_2(manager, dummyLoadErrorHandlingPolicy);
  }

  /**
   * Creates the license manager for DRM specific interactions with the DRM server.
   *
   * @param drmConfig DRM configuration
   * @param dataSourceListener listener for underlying http data source
   * @param networkConfig global network config
   *
   * @return license manager
   */
  public static i_2 createLicenseManager(
      DrmConfig drmConfig, String cacheDirectory,
      @Nullable MetricsHttpDataSource.Listener dataSourceListener,
      @Nullable NetworkConfig networkConfig,
      SourceWarningListener sourceWarningListener
      ) {
    // Requests are tagged DrmLicenseWidevine for every DrmConfig type, not only for
    // WidevineConfig. The cacheDirectory reaches the inner s_2.b_2 factory through c.
    MetricsHttpDataSourceFactory httpDataSourceFactory = new MetricsHttpDataSourceFactory(HttpRequestType.DrmLicenseWidevine,
        new s_2.b_2().c(cacheDirectory),
      dataSourceListener);
    // networkConfig may be null here; both callers in this class pass null.
    BaseHttpDataSourceFactory dataSourceFactory = new BaseHttpDataSourceFactory(HttpRequestType.DrmLicenseWidevine, httpDataSourceFactory, networkConfig, sourceWarningListener);

    ModifyingHttpDrmCallback drmCallback = new ModifyingHttpDrmCallback(drmConfig.getLicenseUrl(), dataSourceFactory);

    // A null header map adds no extra request properties.
    if (drmConfig.getHttpHeaders() != null) {
      for (Map.Entry<String, String> entry : drmConfig.getHttpHeaders()
          .entrySet()) {
        // A header with a null key or value is skipped with a warning and a debug log, and the
        // remaining headers are still applied. sourceWarningListener must be non-null whenever
        // that happens.
        if(entry.getKey() == null || entry.getValue() == null){
          sourceWarningListener.onSourceWarning(SourceWarningCode.General, "One DRM http header is null and will be skipped.");
          LOG.debug("One DRM http header is null and will be skipped.");
        }else{
          drmCallback.setKeyRequestProperty(entry.getKey(), entry.getValue());
        }
      }
    }

    // Only a WidevineConfig can install request or response hooks. Other configs never get a
    // request processor from this method.
    if (drmConfig instanceof WidevineConfig) {
      WidevineConfig widevineConfig = (WidevineConfig) drmConfig;

      final PrepareLicenseCallback prepareLicenseCallback = widevineConfig.getPrepareLicenseCallback();
      final PrepareMessageCallback prepareMessageCallback = widevineConfig.getPrepareMessageCallback();

      // The processor is installed if at least one callback exists. A missing callback passes its
      // bytes through unchanged.
      if (prepareLicenseCallback != null || prepareMessageCallback != null) {
        drmCallback.setRequestProcessor(new ModifyingHttpDrmCallback.RequestProcessor() {
          @Override
          public byte[] processRequest(byte[] data) {
            return prepareMessageCallback != null ? prepareMessageCallback.prepareMessage(data) : data;
          }

          @Override
          public byte[] processResponse(byte[] response) {
            return prepareLicenseCallback != null ? prepareLicenseCallback.prepareLicense(response) : response;
          }
        });
      }
    }

    return drmCallback;
  }

  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static Pair<Long, Long> getKeyStatus(byte[] keySetId, String type, String cacheDirectory) throws DrmSession.DrmSessionException, UnsupportedDrmException {
    s_2.b_2 factory = new s_2.b_2().c(cacheDirectory);
    // No DrmConfig is involved, so no license URL, headers or prepare callbacks from one apply to
    // this manager.
    k_2 manager = k_2.e(type, factory, new b_2.a_2());
    return manager.d(keySetId);
  }
}
