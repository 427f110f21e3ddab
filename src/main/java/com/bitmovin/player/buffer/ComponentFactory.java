/*
 * Builds a BufferHealthChecker from the single SourceStore read from pipelineProvider; get()
 * constructs a new checker on every call, and create only stores the holder without reading it.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.core.SourceStore;

public final class ComponentFactory implements vh.b_2<BufferHealthChecker> {
  private final st.a_2<SourceStore> pipelineProvider;

  public ComponentFactory(st.a_2<SourceStore> pipelineProvider) {
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public BufferHealthChecker get() {
    return newInstance(pipelineProvider.get());
  }

  public static ComponentFactory create(st.a_2<SourceStore> pipelineProvider) {
    return new ComponentFactory(pipelineProvider);
  }

  public static BufferHealthChecker newInstance(SourceStore sourceStore) {
    return new BufferHealthChecker(sourceStore);
  }
}
