package com.bitmovin.player.api.event.data;

/**
 * Fired when a Video MediaCodec instance dropped frames to render.
 */
public class DroppedVideoFramesEvent extends BitmovinPlayerEvent {

  /**
   * Both values cover only the span since the previous event, not a running total.
   */
  public int droppedFrames;
  public double elapsedTime;

  public DroppedVideoFramesEvent(int droppedFrames, double elapsedTime) {
    this.droppedFrames = droppedFrames;
    this.elapsedTime = elapsedTime;
  }

  /**
   * Retrieves the number of dropped frames since the last event.
   */
  public int getDroppedFrames() {
    return droppedFrames;
  }

  /**
   * Retrieves the elapsed time since the last event.
   */
  public double getElapsedTime() {
    return elapsedTime;
  }
}
