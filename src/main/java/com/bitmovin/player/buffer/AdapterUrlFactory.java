/*
 * Builds LocalBufferLevelProvider objects for injection: get() calls get() on the String,
 * SourceStore3 and BufferConfigLoadControl holders and passes the three results, in that order, to
 * the static newInstance, which calls the constructor.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.exo.BufferConfigLoadControl;
import com.bitmovin.player.state.SourceStore3;

public final class AdapterUrlFactory implements vh.b_2<LocalBufferLevelProvider> {
  private final st.a_2<String> nameProvider;

  private final st.a_2<SourceStore3> configProvider;

  private final st.a_2<BufferConfigLoadControl> adapterProvider;

  public AdapterUrlFactory(st.a_2<String> nameProvider,
      st.a_2<SourceStore3> configProvider,
      st.a_2<BufferConfigLoadControl> adapterProvider) {
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LocalBufferLevelProvider get() {
    // Nothing is cached here, so every call reads the holders again and returns a new
    // LocalBufferLevelProvider.
    return newInstance(nameProvider.get(), configProvider.get(), adapterProvider.get());
  }

  /**
   * Static counterpart of the public constructor; it stores the holders without calling get() on
   * them.
   */
  public static AdapterUrlFactory create(st.a_2<String> nameProvider,
      st.a_2<SourceStore3> configProvider,
      st.a_2<BufferConfigLoadControl> adapterProvider) {
    return new AdapterUrlFactory(nameProvider, configProvider, adapterProvider);
  }

  public static LocalBufferLevelProvider newInstance(String sourceId, SourceStore3 sourceStore,
      BufferConfigLoadControl bufferConfigLoadControl) {
    return new LocalBufferLevelProvider(sourceId, sourceStore, bufferConfigLoadControl);
  }
}
