package com.bitmovin.player.config.adaptation.data;

/**
 * The base class of all {@link AdaptationData} instances.
 */
public class AdaptationData {

  /**
   * Public and mutable, so the value returned by getSuggested can differ from the one passed to
   * the constructor.
   */
  public String suggested;

  /**
   * Creates an {@link AdaptationData} object for the provided suggestion
   *
   * @param suggested the suggested track id, i.e. the one that would be selected if this data would
   *                  not be used
   */
  public AdaptationData(String suggested) {
    this.suggested = suggested;
  }

  /**
   * The current id of the suggested track. I.e. the one that will be picked by GA if you don't use
   * the adaptation callback.
   *
   * @return the id of the track
   */
  public String getSuggested() {
    return suggested;
  }
}
