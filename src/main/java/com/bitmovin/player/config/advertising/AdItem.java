/*
 * Holds one scheduled ad: its position, the sources to try, and a duration of main content it
 * replaces, and carries them across Android parcels and JSON. Parcel writes and reads go through
 * writeToParcel and the Parcel constructor in the same field order, with CREATOR as the entry
 * point Android uses to rebuild instances.
 */
package com.bitmovin.player.config.advertising;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.json.AdItemAdapter;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(AdItemAdapter.class)
public class AdItem implements Parcelable {
  public AdSource[] sources;
  public String position;
  public double replaceContentDuration;

  public AdItem(String position, AdSource... sources) {
    // Zero is the replaceContentDuration used when a caller gives none.
    this(position, 0, sources);
  }

  public AdItem(String position, double replaceContentDuration, AdSource... sources) {
    this.sources = sources;
    this.position = position;
    this.replaceContentDuration = replaceContentDuration;
  }

  public AdItem(Parcel in) {
    // Reads must follow the order writeToParcel uses: sources, then position, then the duration.
    sources = in.createTypedArray(AdSource.CREATOR);
    position = in.readString();
    replaceContentDuration = in.readDouble();
  }

  public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
    @Override
    public AdItem createFromParcel(Parcel in) {
      return new AdItem(in);
    }

    @Override
    public AdItem[] newArray(int size) {
      return new AdItem[size];
    }
  };

  public String getPosition() {
    return position;
  }

  public double getReplaceContentDuration() {
    return replaceContentDuration;
  }

  public AdSource[] getSources() {
    return sources;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedArray(sources, flags);
    dest.writeString(position);
    dest.writeDouble(replaceContentDuration);
  }
}
