/*
 * Holds exactly one child view, chosen by the player's current source. For VR content it shows a
 * VrSurfaceView that renders through OpenGL. For any other content it shows a plain SurfaceView.
 * Each switch removes the old child and builds a new one, and the attach methods share the vrView
 * and surfaceView fields. Surfaces from either child reach the registered BitmovinSurfaceListener
 * through notifySurfaceChanged. A null surface is sent when the plain surface is destroyed.
 */
package com.bitmovin.player.vr;

import android.content.Context;
import android.graphics.Color;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.vr.BitmovinSurfaceListener;
import com.bitmovin.player.api.vr.VrContentType;
import com.bitmovin.player.api.vr.VrRenderer;

/**
 * The {@link VrContainerView} renders automatically a surface for display content when providing a non VR source
 * and renders like {@link VrSurfaceView} a VR view when displaying content which is defined as VR content.
 *
 * The {@link VrContainerView} maintain updating the rendering context when calling {@link VrContainerView#setPlayer(Player)}
 * If you want to release the {@link VrContainerView} then you should call {@link VrContainerView#release()}.
 */
public class VrContainerView extends RelativeLayout {
    /**
     * Kept so the attach methods can build child views. It must be set before the first attach,
     * which initialize does.
     */
    private Context context;
    private Player player;

    private BitmovinSurfaceListener surfaceListener;

    private VrSurfaceView vrView;
    private SurfaceView surfaceView;

    /**
     * The constructor already picks and attaches a child through setPlayer, so a listener set
     * afterwards misses nothing that happened before the surface exists.
     */
    public VrContainerView(Context context, Player player) {
        super(context);
        initialize(context, player);
    }

    /**
     * Intentionally empty. Nothing happens on show or hide, and only resume and pause affect the
     * VR child.
     */
    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Only the VR child has a GL thread to resume. In plain surface mode this does nothing.
     */
    public void resume() {
        if (vrView != null) {
            vrView.onResume();
        }
    }

    public void pause() {
        if (vrView != null) {
            vrView.onPause();
        }
    }

    /**
     * Returns null whenever the plain surface view is active, so callers must check before using
     * the renderer.
     */
    public VrRenderer getVrController() {
        if (isVrActive()) {
            return vrView.getVrController();
        }

        return null;
    }

    /**
     * VR mode needs a player, a source and a content type that is neither null nor None. For
     * example, a source whose VR content type is None gets the plain SurfaceView. Every call
     * rebuilds the child, even if the mode has not changed.
     */
    public void updateRendering() {
        if (player != null &&
                player.getSource() != null &&
                player.getSource().getConfig().getVrConfig().getVrContentType() != null &&
                player.getSource().getConfig().getVrConfig().getVrContentType() != VrContentType.None) {
            attachVrView();
        } else {
            attachSurfaceView();
        }
    }

    public void setBitmovinSurfaceListener(BitmovinSurfaceListener listener) {
        this.surfaceListener = listener;
    }

    /**
     * Rebuilds the child for the new player's source. A VrSurfaceView is always created fresh with
     * this player rather than updated through its setPlayer.
     */
    public void setPlayer(Player player) {
        this.player = player;
        updateRendering();
    }

    /**
     * Unlike updateRendering, this ignores the source's content type and does nothing when the
     * requested mode is already active, so the current child is kept.
     */
    public void setVrRendering(boolean vrRendering) {
        if (this.isVrActive() == vrRendering) {
            return;
        }

        if (vrRendering) {
            // enable vr rendering
            attachVrView();
        } else {
            // disable vr rendering
            attachSurfaceView();
        }
    }

    public boolean isVrActive() {
        return vrView != null;
    }

    /**
     * Clears the listener first, so removing the children cannot deliver surface events to a
     * caller that is releasing this view. The VR child is paused before it is dropped.
     */
    public void release() {
        setBitmovinSurfaceListener(null);

        removeAllViews();

        if (vrView != null) {
            vrView.onPause();
            vrView = null;
        }

        if (surfaceView != null) {
            surfaceView = null;
        }
    }

    /**
     * Pauses and drops any VR child before creating the plain surface. This way isVrActive() turns
     * false, and getVrController() returns null from then on.
     */
    private void attachSurfaceView() {
        removeAllViews();

        if (vrView != null) {
            vrView.onPause();
            vrView = null;
        }

        surfaceView = new SurfaceView(context);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        // Forwards the surface when it is created and null when it is destroyed, so the listener
        // always knows whether a surface is usable. Size and format changes are not forwarded.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                dispatchSurface(VrContainerView.this, holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                dispatchSurface(VrContainerView.this, null);
            }
        });

        addView(surfaceView);
    }

    /**
     * Drops any plain surface view, which removeAllViews has already detached, then creates a VR
     * child bound to the current player.
     */
    private void attachVrView() {
        removeAllViews();

        if (surfaceView != null) {
            surfaceView = null;
        }

        vrView = new VrSurfaceView(context, player);
        vrView.setBackgroundColor(Color.TRANSPARENT);
        // The VR child reports only surfaces that become available. This path never sends a null
        // surface.
        vrView.setSurfaceListener(new VrSurfaceView.SurfaceListener() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                dispatchSurface(VrContainerView.this, surface);
            }
        });

        addView(vrView);
    }

    /**
     * The context is stored before setPlayer because setPlayer attaches a child that is built with
     * this context.
     */
    private void initialize(Context context, Player player) {
        this.context = context;

        setBackgroundColor(Color.TRANSPARENT);

        setPlayer(player);
    }

    private void notifySurfaceChanged(Surface surface) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(surface);
        }
    }

    /**
     * Static entry point the child callbacks use to reach the container's private notifier. It
     * does nothing if no listener is registered.
     */
    public static void dispatchSurface(VrContainerView container, Surface surface) {
        container.notifySurfaceChanged(surface);
    }
}
