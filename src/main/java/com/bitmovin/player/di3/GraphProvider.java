/*
 * Returns the LicensingService that MetadataModule.getMetadataProvider() yields, asking the module
 * again on each get() and adding no caching or wrapping of its own.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.license.LicensingService;

public final class GraphProvider implements vh.b_2<LicensingService> {
  private final MetadataModule metadataModule;

  public GraphProvider(MetadataModule metadataModule) {
    this.metadataModule = metadataModule;
  }

  public static LicensingService provide(MetadataModule metadataModule) {
    return metadataModule.getMetadataProvider();
  }

  @Override
  public LicensingService get() {
    return provide(metadataModule);
  }

  public static GraphProvider create(MetadataModule metadataModule) {
    return new GraphProvider(metadataModule);
  }
}
