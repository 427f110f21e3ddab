package app.drawing;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.kh_2;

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

    public void setMatrix(@NonNull Matrix matrix) {
        kh_2.a(matrix, "matrix");
        // Copies the values into the owned matrix, so later changes to the argument do not affect
        // this drawable.
        this.matrix.set(matrix);
    }
}
