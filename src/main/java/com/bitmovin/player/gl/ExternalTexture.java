/*
 * Wraps a GL texture in a SurfaceTexture so decoded frames can be drawn. The owner polls
 * isFrameAvailable, calls updateTexImage on the GL thread to take the newest frame, and then reads
 * transformMatrix.
 */
package com.bitmovin.player.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.IntBuffer;

public class ExternalTexture implements SurfaceTexture.OnFrameAvailableListener {
    private int textureId;
    private SurfaceTexture surfaceTexture;
    /**
     * volatile so that a write from the callback thread is seen by the thread that polls
     * isFrameAvailable.
     */
    private volatile boolean frameAvailable;
    /**
     * Stays the identity matrix until the first updateTexImage copies the SurfaceTexture's
     * transform into it.
     */
    protected float[] transformMatrix = new float[16];

    /**
     * Calls GLES20, so a GL context must be current on the calling thread.
     */
    public ExternalTexture() {
        IntBuffer sTexture = IntBuffer.allocate(1);
        GLES20.glGenTextures(1, sTexture);
        textureId = sTexture.get(0);
        GLES20.glBindTexture(36197, textureId);
        GLES20.glTexParameteri(36197, 10240, 9729);
        GLES20.glTexParameteri(36197, 10241, 9729);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        Matrix.setIdentityM(transformMatrix, 0);

        // The SurfaceTexture is bound to the texture name just generated and set up above.
        surfaceTexture = new SurfaceTexture(sTexture.get(0));
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    public int getTextureId() {
        return textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public boolean isFrameAvailable() {
        return frameAvailable;
    }

    public void updateTexImage(){
        // The flag is cleared before the update, so a frame that arrives during it sets the flag
        // again instead of being lost.
        frameAvailable = false;
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
    }
}
