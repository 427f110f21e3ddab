/*
 * Hands out new ViewUtils objects: get() and newInstance() each construct one per call, while
 * getInstance() returns the single factory that SingletonHolder creates when that class is first
 * used.
 */
package com.bitmovin.player.factory;

public final class ViewUtilsFactory implements vh.b_2<ViewUtils> {
  @Override
  public ViewUtils get() {
    return newInstance();
  }

  public static ViewUtilsFactory getInstance() {
    return SingletonHolder.instance();
  }

  public static ViewUtils newInstance() {
    return new ViewUtils();
  }

  public static final class SingletonHolder {
    private static final ViewUtilsFactory INSTANCE = new ViewUtilsFactory();

    public static ViewUtilsFactory instance() {
      return INSTANCE;
    }
  }
}
