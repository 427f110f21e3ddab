/*
 * Carries the ad schedule as an array of AdItem, serialised to JSON through
 * AdvertisingScheduleAdapter and parcelled through the AdItem parcel code.
 */
package com.bitmovin.player.config.advertising;

import android.os.Parcel;

import com.bitmovin.player.config.Configuration;
import com.bitmovin.player.json.AdvertisingScheduleAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class AdvertisingConfiguration extends Configuration {

  @SerializedName("schedule")
  @JsonAdapter(AdvertisingScheduleAdapter.class)
  public AdItem[] schedule;

  public AdvertisingConfiguration() {
    // An empty array rather than null, so a default configuration has no scheduled ads.
    this.schedule = new AdItem[0];
  }

  /**
   * Varargs, so calling this with no items also yields an empty array; the array passed in is
   * stored as is.
   */
  public AdvertisingConfiguration(AdItem... schedule) {
    this.schedule = schedule;
  }

  public AdvertisingConfiguration(Parcel in) {
    super(in);
    // Each element is rebuilt by AdItem.CREATOR after the base Configuration has read its part.
    schedule = in.createTypedArray(AdItem.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedArray(schedule, flags);
  }

  public static final Creator<AdvertisingConfiguration> CREATOR = new Creator<AdvertisingConfiguration>() {
    @Override
    public AdvertisingConfiguration createFromParcel(Parcel in) {
      return new AdvertisingConfiguration(in);
    }

    @Override
    public AdvertisingConfiguration[] newArray(int size) {
      return new AdvertisingConfiguration[size];
    }
  };

  public AdItem[] getSchedule() {
    return schedule;
  }
}
