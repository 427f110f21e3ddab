/*
 * Clips this FrameLayout's drawing to rounded corners: draw renders the children into an offscreen
 * ARGB bitmap, erases the corners by drawing a cached ALPHA_8 mask through a CLEAR paint, and then
 * copies the result onto the real canvas. The mask is rebuilt only when the canvas size differs
 * from the cached one, and the radius is fixed at 4dp by initPaints.
 */
package de.tellavel.sport.framework.UI.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
	public float cornerRadius;
	public Bitmap cornerMask;
	public Paint layerPaint;
	public Paint clearPaint;

	public RoundedCornerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context, attrs, 0);
	}

	public final Bitmap createCornerMask(int width, int height) {
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);

		// Draw background
		canvas.drawRect(0, 0, width, height, paint);

		// Remove rounded corners
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// Clearing the rounded rect leaves alpha only in the four corner areas outside the curves,
		// so the mask marks exactly the pixels to erase.
		canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

		return mask;
	}

	public final void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// 4dp converted to pixels by screen density; for example, at density 2.0 the radius is
		// 8px.
		cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics);

		layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// Clears the skip-draw flag a FrameLayout has by default, so the overridden draw runs
		// instead of only the children being dispatched.
		setWillNotDraw(false);
	}

	@SuppressLint("CanvasSize")
	@Override
	public void draw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();

		if (w > 0 && h > 0) {
			Bitmap offscreenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas offscreenCanvas = new Canvas(offscreenBitmap);

			// Draw child views onto offscreenBitmap
			super.draw(offscreenCanvas);

			// Create a mask if necessary, recreating it when the size changes
			if (cornerMask == null || cornerMask.getWidth() != w || cornerMask.getHeight() != h) {
				cornerMask = createCornerMask(w, h);
			}

			// Draw corner mask onto offscreenBitmap
			offscreenCanvas.drawBitmap(cornerMask, 0f, 0f, clearPaint);

			// Draw offscreenBitmap onto provided canvas
			canvas.drawBitmap(offscreenBitmap, 0f, 0f, layerPaint);
		} else {
			super.draw(canvas);
		}
	}
}
