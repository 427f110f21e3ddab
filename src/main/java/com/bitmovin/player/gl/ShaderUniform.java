/*
 * Looks up a uniform's location once and sets its value with the GLES20 call that fits its
 * declared UniformType.
 */
package com.bitmovin.player.gl;

import android.opengl.GLES20;

public class ShaderUniform {
    public enum UniformType {
        U1i, U1f, U2fv, U1fv, UMatrix4fv
    }

    private UniformType type;
    private int location;
    /**
     * programType is used as the program handle for the location lookup. The program must already
     * be linked.
     */
    public ShaderUniform(String name, UniformType type, int programType) {
        this.type = type;
        location = GLES20.glGetUniformLocation(programType, name);
    }

    public void setUniform1f(float value) {
        switch (type) {

            case U1i:
                GLES20.glUniform1i(location, (int) value);
                break;
            case U1f:
                GLES20.glUniform1f(location, value);
                break;
            case U2fv:
               GLES20.glUniform2fv(location, 1,  new float[]{value, value}, 0);
                break;
            case UMatrix4fv:
                // A 4x4 matrix with value on the diagonal and zeros elsewhere, so 1f gives the
                // identity.
                GLES20.glUniformMatrix4fv(location, 1, false, new float[]{value, 0f, 0f, 0f, 0f, value, 0f, 0f, 0f, 0f, value, 0f, 0f, 0f, 0f, value}, 0);
                break;
        }
    }

    public void setUniformFloats(float[] matrix) {
        // The array is passed through as is for the vector and matrix types. U1i and U1f have no
        // case here, so for them no call is made.
        switch (type) {
            case U2fv:
                GLES20.glUniform2fv(location, 1,  matrix, 0);
                break;
            case UMatrix4fv:
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
                break;
            case U1fv:
                GLES20.glUniform1fv(location, 1, matrix, 0);
                break;
        }
    }
}
