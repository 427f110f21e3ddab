/*
 * Builds DefaultSourceBufferPositionTranslator objects: get() reads a source id String, a
 * SourceStore3 and a CompositeLoaderFactory and passes them to newInstance, which constructs a new
 * translator on each call.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.loading.CompositeLoaderFactory;
import com.bitmovin.player.state.SourceStore3;

public final class StringKeyedFactory implements vh.b_2<DefaultSourceBufferPositionTranslator> {
  private final st.a_2<String> nameProvider;

  private final st.a_2<SourceStore3> configProvider;

  /**
   * Going by type, decoderProvider supplies the CompositeLoaderFactory that newInstance takes as
   * loaderFactory.
   */
  private final st.a_2<CompositeLoaderFactory> decoderProvider;

  public StringKeyedFactory(st.a_2<String> nameProvider,
      st.a_2<SourceStore3> configProvider,
      st.a_2<CompositeLoaderFactory> decoderProvider) {
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.decoderProvider = decoderProvider;
  }

  @Override
  public DefaultSourceBufferPositionTranslator get() {
    // Each call reads all three holders again; no instance is kept between calls.
    return newInstance(nameProvider.get(), configProvider.get(), decoderProvider.get());
  }

  public static StringKeyedFactory create(st.a_2<String> nameProvider,
      st.a_2<SourceStore3> configProvider,
      st.a_2<CompositeLoaderFactory> decoderProvider) {
    return new StringKeyedFactory(nameProvider, configProvider, decoderProvider);
  }

  public static DefaultSourceBufferPositionTranslator newInstance(String sourceId,
      SourceStore3 sourceStore, CompositeLoaderFactory loaderFactory) {
    return new DefaultSourceBufferPositionTranslator(sourceId, sourceStore, loaderFactory);
  }
}
