/*
 * Builds a ManifestSource around a BaseUrlExclusionList. get() fetches the list from the held
 * provider on every call and hands it to the static manifestSource method, which callers holding a
 * list can also use directly.
 */
package com.bitmovin.player.dash2;

import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;

public final class ManifestProvider implements vh.b_2<ManifestSource> {
  private final st.a_2<BaseUrlExclusionList> sourceProvider;

  public ManifestProvider(st.a_2<BaseUrlExclusionList> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ManifestSource get() {
    return manifestSource(sourceProvider.get());
  }

  public static ManifestProvider create(st.a_2<BaseUrlExclusionList> sourceProvider) {
    return new ManifestProvider(sourceProvider);
  }

  public static ManifestSource manifestSource(BaseUrlExclusionList source) {
    return new ManifestSource(source);
  }
}
