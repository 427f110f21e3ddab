package com.bitmovin.player.config.drm;

import e.i.b.c.t;

import java.util.UUID;

@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public final class DRMSystems {
  /**
   * The UUID of the Google Widevine DRM scheme.
   */
  public static final UUID WIDEVINE_UUID = t.d;
  /**
   * The UUID of the Clearkey DRM scheme.
   */
  public static final UUID CLEARKEY_UUID = t.c;
}
