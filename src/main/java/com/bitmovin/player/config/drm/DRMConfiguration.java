package com.bitmovin.player.config.drm;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import m.a.a.b.c;

/**
 * The base class of all {@link DRMConfiguration} subclasses representing a specific DRM system.
 *
 * You should use one of the subclasses instead.
 */
public abstract class DRMConfiguration implements Parcelable {

  public UUID uuid;
  public String licenseUrl;
  public Map<String, String> httpHeaders;
  public boolean licenseRenewable;

  public DRMConfiguration(String licenseUrl, UUID uuid) {
    this.licenseUrl = licenseUrl;
    this.uuid = uuid;
    // Licenses are renewable unless setLicenseRenewable(false) is called.
    this.licenseRenewable = true;
    this.httpHeaders = null;
  }

  public DRMConfiguration(Parcel in) {
    licenseUrl = in.readString();
    uuid = ((ParcelUuid) in.readParcelable(ParcelUuid.class.getClassLoader())).getUuid();
    // A count of 0 leaves httpHeaders null. writeToParcel writes 0 for both a null and an empty
    // map, so an empty map comes back as null.
    int httpHeadersSize = in.readInt();
    if (httpHeadersSize > 0) {
      httpHeaders = new HashMap<>(httpHeadersSize);
      for (int i = 0; i < httpHeadersSize; i++) {
        // The key is read before the value, matching the write order below.
        this.httpHeaders.put(in.readString(), in.readString());
      }
    }
  }

  /**
   * @return The URL of the license server
   */
  public String getLicenseUrl() {
    return licenseUrl;
  }

  /**
   * @return the UUID of the DRM system
   */
  public UUID getUuid() {
    return uuid;
  }

  /**
   * @return The HTTP header key-value pairs that should be sent to the license server.
   */
  public Map<String, String> getHttpHeaders() {
    return httpHeaders;
  }

  /**
   * Set HTTP headers that should be sent to the license server
   *
   * @param headers Key-value pairs of headers
   */
  public void setHttpHeaders(Map<String, String> headers) {
    this.httpHeaders = headers;
  }

  /**
   * @return boolean indicating whether licenses should be renewed
   */
  public boolean isLicenseRenewable() {
    return licenseRenewable;
  }

  /**
   * Sets boolean indicating whether licenses should be renewed.
   */
  public void setLicenseRenewable(boolean licenseRenewable) {
    this.licenseRenewable = licenseRenewable;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(licenseUrl);
    dest.writeParcelable(new ParcelUuid(uuid), flags);
    // Headers are written as a count followed by key/value string pairs. For example, two headers
    // give 2, key1, value1, key2, value2.
    if (httpHeaders != null) {
      dest.writeInt(httpHeaders.size());
      for (Map.Entry<String, String> entry : this.httpHeaders.entrySet()) {
        dest.writeString(entry.getKey());
        dest.writeString(entry.getValue());
      }
    } else {
      dest.writeInt(0);
    }
  }

  /**
   * A Builder to facilitate the creation and configuration of {@link DRMConfiguration} instances.
   */
  public static class Builder {
    public UUID uuid;
    public String licenseUrl;
    public HashMap<String, String> httpHeaders;

    /**
     * Default constructor
     */
    public Builder() {
    }

    /**
     * Sets the UUID of the DRM system.
     *
     * @param uuid the UUID
     * @return the builder instance
     */
    public Builder uuid(UUID uuid) {
      this.uuid = uuid;
      return this;
    }

    /**
     * Sets the license URL of the DRM system.
     *
     * @param licenseUrl the URL of the license server
     * @return the builder instance
     */
    public Builder licenseUrl(String licenseUrl) {
      this.licenseUrl = licenseUrl;
      return this;
    }

    /**
     * Sets the HTTP headers that shall be sent to the license server.
     *
     * @param headers the HashMap holding the HTTP headers that shall be sent to the license server
     * @return the builder instance
     */
    public Builder httpHeaders(HashMap<String, String> headers) {
      this.httpHeaders = headers;
      return this;
    }

    /**
     * Adds a key-value pair of a HTTP header that shall be sent to the DRM license server.
     * <p>
     * This method can be called multiple times to add multiple headers.
     *
     * @param key the header key
     * @param value the header value
     * @return the builder instance
     */
    public Builder putHttpHeader(String key, String value) {
      // Creates the map on first use, so headers can be added without calling httpHeaders first.
      // After httpHeaders(map), entries go into the caller's map itself.
      if (this.httpHeaders == null) {
        this.httpHeaders = new HashMap<>();
      }

      this.httpHeaders.put(key, value);
      return this;
    }

    /**
     * Performs synchronous validation of the DRM configuration provided to the Builder and
     * returns the final configuration instance if successfully validated.
     *
     * @return the configured {@link DRMConfiguration} instance
     * @throws UnsupportedDrmException if the UUID is not the Widevine UUID
     */
    public DRMConfiguration build() throws UnsupportedDrmException {
      DRMConfiguration config;
      // uuid must be set before build; a null uuid throws NullPointerException here. Only the
      // Widevine UUID is accepted; any other, including Clearkey, throws UnsupportedDrmException.
      if (c.b(uuid.toString(), DRMSystems.WIDEVINE_UUID.toString())) {
        config = new WidevineConfiguration(licenseUrl);
      } else {
        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
      }
      // The built configuration holds the builder's header map itself, not a copy.
      // licenseRenewable keeps its default of true.
      config.setHttpHeaders(httpHeaders);
      return config;
    }
  }
}
