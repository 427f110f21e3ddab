/*
 * Draws a bitmap slanted vertically by mapping its corners through a perspective matrix, then
 * scales it to the view with a 1.5 vertical stretch and centers it. setSkewedBitmap stores the
 * bitmap and skew and drops the old matrix. onDraw rebuilds the matrix when it is missing or the
 * view size has changed since the last build, and falls back to normal ImageView drawing when
 * there is no bitmap or matrix.
 */
package app.match.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.framework.Logger;

@SuppressLint("AppCompatCustomView")
public class SkewImageView extends ImageView {
    public static final String TAG = "f";
    public int lastWidth;
    public int lastHeight;

    public Matrix matrix;
    public Bitmap bitmap;
    public float skew;

    /**
     * Needs a non-null bitmap. With skew 0.2 the left edge stays full height while the right edge
     * runs from 0.2·bh to 0.8·bh; a negative skew narrows the left edge instead, and 0 maps the
     * bitmap onto itself.
     */
    public final void updateMatrix() {
        float w = getWidth(), h = getHeight();

        if (w > 0 || h > 0) {
            matrix = new Matrix();

            lastWidth = getWidth();
            lastHeight = getHeight();

            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();

            float[] src = new float[] { 0, 0, bw, 0, 0, bh, bw, bh };

            float skew = this.skew;
            boolean upskew = true;
            if (skew < 0) {
                upskew = false;
            }

            float s1 = 1 - Math.abs(skew);
            float s2 = Math.abs(skew);

            float[] dst;

            if (upskew) {
                dst = new float[] {
                    0, 0,
                    bw, bh * s2,
                    0, bh,
                    bw, bh * s1
                };
            } else {
                dst = new float[] {
                    0, bh * s2,
                    bw, 0,
                    0, bh * s1,
                    bw, bh
                };
            }



            matrix.setPolyToPoly(src, 0, dst, 0, 4);

            // scale bitmap to view size matching aspect ratio and centered
            float scale, dx = 0, dy = 0;

            // For a 400x200 view and a 100x100 bitmap: scale 2, dx = (400 − 200) / 2 = 100, dy =
            // (200 − 300) / 2 = −50, so the stretched image overflows top and bottom by 50.
            if ((lastWidth > lastHeight)) {
                // scale to height
                scale = lastHeight / bh;
                dx += (lastWidth - bw * scale) / 2;
                dy += (lastHeight - (scale * 1.5f * bh)) / 2;
            } else {
                // scale to width
                scale = lastWidth / bw;
                // In portrait the width fills the view, so there is no horizontal offset.
                dy += (lastHeight - (scale * 1.5f * bh)) / 2;
            }
            matrix.postScale(scale, scale*1.5f);
            matrix.postTranslate(dx, dy);

            Logger.verbose(TAG, "adjusting matrix to " + lastWidth + "x" + lastHeight +
                ", for bitmap " + bw + "x" + bh +
                " with scale=" + scale + " and delta " + dx + "/" + dy);
        }
    }

    /**
     * A null bitmap clears the ImageView's own image, so the fallback drawing in onDraw draws
     * nothing.
     */
    public void setSkewedBitmap(Bitmap bitmap, float skew) {
        this.bitmap = bitmap;
        this.matrix = null;
        this.skew = skew;
        if (bitmap != null) {
            updateMatrix();
        } else {
            super.setImageBitmap(null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // rebuild matrix if size changed
            if (matrix == null || (lastWidth != getWidth() || lastHeight != getHeight())) {
                updateMatrix();
            }
        }

        // The matrix is still null while the view has no size, and then the normal ImageView
        // drawing is used.
        if (bitmap != null && matrix != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        } else {
            super.onDraw(canvas);
        }
    }

    protected SkewImageView(Context context) {
        super(context);
    }
}
