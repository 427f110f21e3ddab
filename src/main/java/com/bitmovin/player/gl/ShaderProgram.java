/*
 * Links the given shaders into one GL program, throwing if no program can be created or linking
 * fails.
 */
package com.bitmovin.player.gl;

import android.opengl.GLES20;

public class ShaderProgram {

    private static final vx.a_2 LOG = vx.b_2.i(ShaderProgram.class);

    private int programId;

    public ShaderProgram(Shader... shaders) {
        programId = GLES20.glCreateProgram();

        if (programId == 0) {
            throw new RuntimeException("failed creating program");
        }

        // Any number of shaders is accepted, including none, and each is attached before the one
        // link call.
        for (Shader shader: shaders) {
            GLES20.glAttachShader(programId, shader.getId());
        }

        GLES20.glLinkProgram(programId);
        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On link failure the info log is read first, then the program is deleted before throwing,
        // so no unusable program id remains.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            LOG.a("Could not link program: " + GLES20.glGetProgramInfoLog(programId));
            GLES20.glDeleteProgram(programId);
            throw new RuntimeException("failed creating program");
        }
    }

    public int getId() {
        return programId;
    }
}
