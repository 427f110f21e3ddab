/*
 * Abstract drawable that owns one transformation matrix instance for its whole life.
 */
package app.drawing;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A drawable with its own transformation matrix.
 */
public abstract class MatrixDrawable extends Drawable {
    @NonNull
    public final Matrix matrix = new Matrix();

    @NonNull
    public final Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the values into the owned matrix, so later edits to the argument don't reach it; a
     * null argument throws NullPointerException.
     */
    public void setMatrix(@NonNull Matrix matrix) {
        Objects.requireNonNull(matrix, "matrix");
        this.matrix.set(matrix);
    }
}
