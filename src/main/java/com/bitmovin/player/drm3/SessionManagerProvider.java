/*
 * Produces DrmSessionManagerCache objects through a no-argument constructor; getInstance returns
 * one shared provider held in SingletonHolder, yet each get() or create() call still builds a new
 * cache.
 */
package com.bitmovin.player.drm3;

public final class SessionManagerProvider implements vh.b_2<DrmSessionManagerCache> {
  @Override
  public DrmSessionManagerCache get() {
    return create();
  }

  public static SessionManagerProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DrmSessionManagerCache create() {
    return new DrmSessionManagerCache();
  }

  public static final class SingletonHolder {
    private static final SessionManagerProvider instance = new SessionManagerProvider();

    public static SessionManagerProvider getInstance() {
      return instance;
    }
  }
}
