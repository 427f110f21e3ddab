/*
 * Sets the apiInfoRepository and linkManager fields of an ExpiredLiveStreamDialog, one static
 * method per dependency, for field injection.
 */
package app.player;

import apiinfo.ApiInfoRepository;

import link2.LinkHandler;

public final class ViewModelBinder {
  public static void bindFirstDependency(ExpiredLiveStreamDialog fragment, ApiInfoRepository apiInfoRepository) {
    fragment.apiInfoRepository = apiInfoRepository;
  }

  public static void bindSecondDependency(ExpiredLiveStreamDialog fragment, LinkHandler linkManager) {
    fragment.linkManager = linkManager;
  }
}
