/*
 * Builds a WebVttThumbnailParser from one m6.h_2 value; get() reads it from dependencyProvider and
 * constructs a new parser per call, and create only stores the holder.
 */
package com.bitmovin.player.providers;

import m6.h_2;

public final class SingleDependencyFactory implements vh.b_2<WebVttThumbnailParser> {
  private final st.a_2<h_2> dependencyProvider;

  public SingleDependencyFactory(st.a_2<h_2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public WebVttThumbnailParser get() {
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyFactory create(st.a_2<h_2> dependencyProvider) {
    return new SingleDependencyFactory(dependencyProvider);
  }

  public static WebVttThumbnailParser newInstance(h_2 dependency) {
    return new WebVttThumbnailParser(dependency);
  }
}
