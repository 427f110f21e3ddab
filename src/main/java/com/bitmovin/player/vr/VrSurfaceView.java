/*
 * Renders VR content with OpenGL through a VrSurfaceRenderer created for the given player. As a
 * FrameListener, it wraps each SurfaceTexture it receives in a new Surface and passes it to its
 * SurfaceListener. getVrController exposes the renderer. setPlayer forwards a new player to the
 * renderer without rebuilding the view.
 */
package com.bitmovin.player.vr;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.vr.VrRenderer;

public class VrSurfaceView extends GLSurfaceView implements FrameListener {
    private Surface surface;
    private SurfaceTexture surfaceTexture;

    private VrSurfaceRenderer vrRenderer;
    private SurfaceListener surfaceListener;

    public VrSurfaceView(Context context, Player player) {
        super(context);
        configureView(player);
    }

    private void configureView(Player player) {
        // Requests an OpenGL ES 2.0 context. GLSurfaceView requires this before setRenderer, so
        // the order of these calls matters.
        setEGLContextClientVersion(2);
        // Asks to keep the EGL context across onPause, so GL resources need not be rebuilt on
        // every resume where the device allows it.
        setPreserveEGLContextOnPause(true);

        vrRenderer = new VrSurfaceRenderer(player);
        // The renderer receives this view, which is a FrameListener, before it is installed as the
        // GL renderer.
        vrRenderer.attachView(this);
        setRenderer(vrRenderer);
    }

    public VrRenderer getVrController() {
        return vrRenderer;
    }

    public void setPlayer(Player player) {
        vrRenderer.setPlayer(player);
    }

    public void setSurfaceListener(SurfaceListener listener) {
        this.surfaceListener = listener;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        surface = new Surface(this.surfaceTexture);

        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(surface);
        }
    }

    public interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);
    }
}
