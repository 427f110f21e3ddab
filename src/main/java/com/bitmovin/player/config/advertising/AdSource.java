package com.bitmovin.player.config.advertising;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the source reference for advertising media.
 * <p>
 * Use this class to define the source of the ad media.
 */
public class AdSource implements Parcelable {

  public AdSourceType type;
  public String tag;

  /**
   * Creates an {@link AdSource} instance with the specified type and tag.
   *
   * @param type The {@link AdSourceType}
   * @param tag The URL of the source e.g. VAST tag
   */
  public AdSource(AdSourceType type, String tag) {
    this.type = type;
    this.tag = tag;
  }

  /**
   * Reads type and then tag, in the same order writeToParcel writes them; the two must stay in
   * step.
   */
  public AdSource(Parcel in) {
    type = in.readParcelable(AdSource.class.getClassLoader());
    tag = in.readString();
  }

  /**
   * Get the URL of the ad source.
   *
   * @return The URL
   */
  public String getTag() {
    return this.tag;
  }

  /**
   * Get the type of the ad source.
   *
   * @return The type
   */
  public AdSourceType getType() {
    return this.type;
  }

  public static final Creator<AdSource> CREATOR = new Creator<AdSource>() {
    @Override
    public AdSource createFromParcel(Parcel in) {
      return new AdSource(in);
    }

    @Override
    public AdSource[] newArray(int size) {
      return new AdSource[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing through writeParcelable lets a null type be written and read back as null instead of
    // failing.
    dest.writeParcelable(type, flags);
    dest.writeString(tag);
  }
}
