/*
 * Returns a VrRenderer from VrModule.Companion.createVrRenderer() on each get(), without the
 * vh.d_2.d step that the other factory-backed providers use; create() reuses one Holder instance.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.api.vr.VrRenderer;

public final class VrRendererProvider implements vh.b_2<VrRenderer> {
  public static VrRendererProvider create() {
    return Holder.getInstance();
  }

  public static VrRenderer provide() {
    return VrModule.Companion.createVrRenderer();
  }

  @Override
  public VrRenderer get() {
    return provide();
  }

  public static final class Holder {
    private static final VrRendererProvider instance = new VrRendererProvider();

    public static VrRendererProvider getInstance() {
      return instance;
    }
  }
}
