package com.bitmovin.player.config.adaptation.data;

/**
 * Class holding the information that will be provided to you before GA is going to download a new
 * video chunk. You can use this information to determine the next track that should be downloaded.
 * After you have calculated your result you can return it in
 * {@link com.bitmovin.player.config.adaptation.VideoAdaptation#onVideoAdaptation(VideoAdaptationData)}
 */
public class VideoAdaptationData extends AdaptationData {

  /**
   * @param suggested the suggested track id, i.e. the one that would be selected if this data would
   *                  not be used
   */
  public VideoAdaptationData(String suggested) {
    // Adds no state of its own; the suggested video track id is held and returned by
    // AdaptationData.
    super(suggested);
  }
}
