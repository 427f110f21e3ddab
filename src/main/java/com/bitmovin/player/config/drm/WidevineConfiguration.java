package com.bitmovin.player.config.drm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * Defines the configuration of a Widevine DRM system.
 * <p>
 * Use the {@link #setHttpHeaders(java.util.Map)} method to set a set of header key-value pairs
 * that shall be sent with DRM requests to the license server.
 * If you need more control over the body of the DRM request you may set a
 * {@link PrepareMessageCallback} with {@link #setPrepareMessageCallback(PrepareMessageCallback)}.
 * <p>
 * Use the {@link #setPreferredSecurityLevel(String)} method to set the preferred Widevine security
 * level.
 *
 * @see DRMSystems
 */
public class WidevineConfiguration extends DRMConfiguration {

  /**
   * The UUID of the Google Widevine DRM scheme.
   */
  public static final UUID UUID = DRMSystems.WIDEVINE_UUID;

  /**
   * Null means no preference is set and the default security level applies.
   */
  @Nullable
  public String preferredSecurityLevel = null;

  public PrepareMessageCallback prepareMessageCallback;
  public PrepareLicenseCallback prepareLicenseCallback;

  /**
   * Creates a WidevineConfiguration
   *
   * @param licenseUrl the DRM license URL used for requesting the license of the stream.
   */
  public WidevineConfiguration(String licenseUrl) {
    // UUID here is the static field above, the Widevine UUID, not the java.util.UUID type.
    super(licenseUrl, UUID);
  }

  public WidevineConfiguration(Parcel in) {
    // The base fields are read first, then security level, license callback and message callback.
    // This order must match writeToParcel exactly.
    super(in);
    preferredSecurityLevel = in.readString();
    // A callback that was not Parcelable was written as null and so comes back null. A restored
    // object must implement the callback interface, or the cast fails.
    prepareLicenseCallback = (PrepareLicenseCallback) in.readParcelable(PrepareLicenseCallback.class.getClassLoader());
    prepareMessageCallback = (PrepareMessageCallback) in.readParcelable(PrepareMessageCallback.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The base fields go first because the parcel constructor reads them through super before its
    // own fields.
    super.writeToParcel(dest, flags);
    dest.writeString(preferredSecurityLevel);
    // Callbacks are only written when they are parcelable themselves
    Parcelable license = prepareLicenseCallback instanceof Parcelable ? (Parcelable) (prepareLicenseCallback) : null;
    Parcelable message = prepareMessageCallback instanceof Parcelable ? (Parcelable) (prepareMessageCallback) : null;
    // The license callback is written before the message callback, the order the parcel
    // constructor reads them back.
    dest.writeParcelable(license, flags);
    dest.writeParcelable(message, flags);
  }

  /**
   * @return the preferred security level of the Widevine DRM a.k.a security level
   */
  @Nullable
  public String getPreferredSecurityLevel() {
    return preferredSecurityLevel;
  }

  /**
   * Sets the security level to use for the Widevine DRM.
   *
   * @param securityLevel The security level to use for the Widevine DRM or null to use the
   *                      default value if not otherwise specified.
   */
  public void setPreferredSecurityLevel(@Nullable String securityLevel) {
    this.preferredSecurityLevel = securityLevel;
  }

  /**
   * @return the prepare message callback for the Widevine DRM.
   */
  @Nullable
  public PrepareMessageCallback getPrepareMessageCallback() {
    return prepareMessageCallback;
  }

  /**
   * The prepare message callback for Widevine DRM that is invoked right before a request to the
   * license server. The callback allows manipulating the message that is used in the request.
   *
   * @param callback the callback to use for manipulating the request.
   */
  public void setPrepareMessageCallback(PrepareMessageCallback callback) {
    this.prepareMessageCallback = callback;
  }

  /**
   * @return the prepare license callback for the Widevine DRM.
   */
  @Nullable
  public PrepareLicenseCallback getPrepareLicenseCallback() {
    return prepareLicenseCallback;
  }

  /**
   * The prepare license callback for Widevine DRM that is invoked after a successful request
   * to the license server. The callback allows manipulating the response that is used in the request.
   *
   * @param callback the callback to use for manipulating the request.
   */
  public void setPrepareLicenseCallback(PrepareLicenseCallback callback) {
    this.prepareLicenseCallback = callback;
  }

  public static final Creator<WidevineConfiguration> CREATOR = new Creator<WidevineConfiguration>() {
    @Override
    public WidevineConfiguration createFromParcel(Parcel in) {
      return new WidevineConfiguration(in);
    }

    @Override
    public WidevineConfiguration[] newArray(int size) {
      return new WidevineConfiguration[size];
    }
  };
}
