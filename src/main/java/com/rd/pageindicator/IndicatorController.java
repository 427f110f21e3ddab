/*
 * Connects a page indicator's renderer and animation manager and forwards animation updates to an
 * optional listener. The manager is created first, because the renderer is built from its b()
 * result and takes this controller as its b_2.a_2 callback.
 */
package com.rd.pageindicator;

import androidx.annotation.Nullable;

import if_.b_2;

public class IndicatorController implements b_2.a_2 {

    public hf.a_2 renderer;
    public mf.a_2 animationManager;
    public IndicatorChangeCallback listener;

    public IndicatorController(@Nullable IndicatorChangeCallback listener) {
        this.listener = listener;

        animationManager = new mf.a_2();
        renderer = new hf.a_2(animationManager.b(), this);
    }

    public interface IndicatorChangeCallback {
        void onIndicatorChanged();
    }

    /**
     * Applies the update to the manager before notifying, so the listener sees the new state; a
     * null listener is skipped.
     */
    @Override
    public void a(@Nullable jf.a_2 animationValue) {
        animationManager.g(animationValue);

        if (listener != null) {
            listener.onIndicatorChanged();
        }
    }

    public hf.a_2 getRenderer() {
        return renderer;
    }

    public mf.a_2 getAnimationManager() {
        return animationManager;
    }

    public of.a_2 getAttributes() {
        return animationManager.b();
    }
}
