package com.bitmovin.player.config.drm;

/**
 * This callback is invoked when GA was granted the license and wants to store it.
 */
public interface PrepareLicenseCallback {
  /**
   * Called when the license is granted.
   *
   * @param license the raw bytes of the license
   */
  byte[] prepareLicense(byte[] license);
}
