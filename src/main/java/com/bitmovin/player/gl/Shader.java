/*
 * Compiles one GL shader of the given type from source text. It first upgrades mediump to highp
 * where the device supports high float precision, and throws if compilation fails.
 */
package com.bitmovin.player.gl;

import android.opengl.GLES20;

public class Shader {

    private int shaderType;
    private int shaderId;

    public Shader(int shaderType, String source) {
        this.shaderType = shaderType;
        final String adjustedSource = adjustPrecision(shaderType, source);

        this.shaderId = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shaderId, adjustedSource);
        GLES20.glCompileShader(shaderId);

        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // On failure the log is read before the shader is deleted, then the exception carries it.
        // No half-built shader id is kept.
        if (compileStatus[0] == 0) {
            final String infoLog = GLES20.glGetShaderInfoLog(shaderId);
            GLES20.glDeleteShader(shaderId);
            throw new RuntimeException("Could not compile shader " + shaderType + ": " + infoLog);
        }
    }

    public int getId() {
        return shaderId;
    }

    /**
     * Replaces mediump with highp when the device reports a usable high float precision.
     */
    public static String adjustPrecision(int shaderType, String shaderCode) {
        final int[] range = new int[2];
        final int[] precision = new int[1];
        GLES20.glGetShaderPrecisionFormat(shaderType, GLES20.GL_HIGH_FLOAT, range, 0, precision, 0);
        // If the precision or either range bound is 0, the source is returned unchanged. Otherwise
        // every "mediump" becomes "highp", including matches inside longer words.
        return precision[0] == 0 || range[0] == 0 || range[1] == 0 ? shaderCode : shaderCode.replaceAll("mediump", "highp");
    }
}
