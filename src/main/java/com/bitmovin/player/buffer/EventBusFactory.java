/*
 * Builds a StoreBufferLevelProvider from a SourceStore3 and a LocalBufferLevelProvider, the type
 * that AdapterUrlFactory produces; get() reads both holders in field order and constructs a new
 * instance each time.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.state.SourceStore3;

public final class EventBusFactory implements vh.b_2<StoreBufferLevelProvider> {
  private final st.a_2<SourceStore3> configProvider;

  /**
   * Holds the LocalBufferLevelProvider dependency; get() is called on it once for each get() of
   * this factory.
   */
  private final st.a_2<LocalBufferLevelProvider> bufferProvider;

  public EventBusFactory(st.a_2<SourceStore3> configProvider,
      st.a_2<LocalBufferLevelProvider> bufferProvider) {
    this.configProvider = configProvider;
    this.bufferProvider = bufferProvider;
  }

  @Override
  public StoreBufferLevelProvider get() {
    return newInstance(configProvider.get(), bufferProvider.get());
  }

  public static EventBusFactory create(st.a_2<SourceStore3> configProvider,
      st.a_2<LocalBufferLevelProvider> bufferProvider) {
    return new EventBusFactory(configProvider, bufferProvider);
  }

  public static StoreBufferLevelProvider newInstance(SourceStore3 store,
      LocalBufferLevelProvider localBufferLevelProvider) {
    return new StoreBufferLevelProvider(store, localBufferLevelProvider);
  }
}
