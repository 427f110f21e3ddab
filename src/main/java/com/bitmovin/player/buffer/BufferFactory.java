/*
 * Builds SourceBufferApi objects: get() reads a SourceStore from pipelineProvider and a BufferApi
 * from bufferApiProvider and hands them to newInstance, which constructs a new instance on every
 * call; create only stores the two holders.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.core.SourceStore;

public final class BufferFactory implements vh.b_2<SourceBufferApi> {
  private final st.a_2<SourceStore> pipelineProvider;

  private final st.a_2<BufferApi> bufferApiProvider;

  public BufferFactory(st.a_2<SourceStore> pipelineProvider,
      st.a_2<BufferApi> bufferApiProvider) {
    this.pipelineProvider = pipelineProvider;
    this.bufferApiProvider = bufferApiProvider;
  }

  @Override
  public SourceBufferApi get() {
    return newInstance(pipelineProvider.get(), bufferApiProvider.get());
  }

  public static BufferFactory create(st.a_2<SourceStore> pipelineProvider,
      st.a_2<BufferApi> bufferApiProvider) {
    return new BufferFactory(pipelineProvider, bufferApiProvider);
  }

  /**
   * Lets a SourceBufferApi be built directly when both dependencies are already at hand, without
   * going through the holders.
   */
  public static SourceBufferApi newInstance(SourceStore sourceStore, BufferApi bufferApi) {
    return new SourceBufferApi(sourceStore, bufferApi);
  }
}
