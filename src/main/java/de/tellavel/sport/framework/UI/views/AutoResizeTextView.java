package de.tellavel.sport.framework.UI.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import app.match.view.FontTextView;

import app.ui.UiUtils;

import de.tellavel.sport.framework.R;

/**
 * A {@link android.widget.TextView} that can auto resize its text size.
 */
public class AutoResizeTextView extends FontTextView {
	// Maximum text size for this text view, 0 means the original text size
	public float maxTextSize = 0;
	/**
	 * Lower bound for shrinking, in pixels. The resize loop never goes below it.
	 */
	public float minTextSize = 6f;
	/**
	 * Current text size in pixels. Both setTextSize overrides refresh it, and resizeText does
	 * nothing while it is 0.
	 */
	public float originalTextSize;
	public float lineSpacingMultiplier = 1.0f;
	public float lineSpacingExtra = 0.0f;
	public boolean addEllipsis = true;
	/**
	 * Set by size or text changes and cleared at the end of resizeText. onLayout only resizes
	 * while this flag is set or the bounds changed.
	 */
	public boolean needsResize = false;

	public AutoResizeTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public enum LocalizationMode {
		NEVER, // default
		ININTIAL, // only on first initializiation
		ALWAYS // on every call to setText
	}

	public LocalizationMode localizationMode = LocalizationMode.NEVER;

	/**
	 * Attributes must be read before the mode check below, since initAttributes sets the
	 * localization mode.
	 */
	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
		originalTextSize = getTextSize();
		if (this.localizationMode == LocalizationMode.ININTIAL || this.localizationMode == LocalizationMode.ALWAYS) {
			refreshText();
		}
	}

	private void initAttributes(Context context, @Nullable AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView);
			// Attribute value 1 maps to ININTIAL and 2 to ALWAYS. Any other value falls back to
			// NEVER.
			int lMode = a.getInt(R.styleable.AutoResizeTextView_customLocalization, 0);
			switch (lMode) {
				case 1:
					this.localizationMode = LocalizationMode.ININTIAL;
					break;
				case 2:
					this.localizationMode = LocalizationMode.ALWAYS;
					break;
				case 0:
				default:
					this.localizationMode = LocalizationMode.NEVER;
					break;
			}
			int minTextId = R.styleable.AutoResizeTextView_minTextSize;
			if (a.hasValue(minTextId)) {
				setMinTextSize(a.getDimension(minTextId, minTextSize));
			}
			int maxTextId = R.styleable.AutoResizeTextView_maxTextSize;
			if (a.hasValue(maxTextId)) {
				setMaxTextSize(a.getDimension(maxTextId, maxTextSize));
			}
			a.recycle();
		}
	}

	/**
	 * Works on a copy of the paint, so measuring never changes the size the view actually draws
	 * with.
	 */
	public final int measureTextHeight(CharSequence text, TextPaint textPaint, int width, float textSize) {
		TextPaint paint = new TextPaint(textPaint);
		paint.setTextSize(textSize);
		StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
				lineSpacingMultiplier, lineSpacingExtra, true);
		return layout.getHeight();
	}

	public void refreshText() {
		localizeText(getText());
	}

	public void localizeText(@Nullable CharSequence text) {
		if (text != null && text.length() > 0) {
			// Goes straight to super.setText, so the override's own localization step is not
			// applied a second time.
			super.setText(UiUtils.getString(getContext(), text.toString()), BufferType.NORMAL);
		}
	}

	/**
	 * Resets to the largest size so the next resize shrinks from the top. A max of 0 is latched to
	 * the original size here. super.setTextSize is used so originalTextSize is left as it is.
	 */
	public void applyDefaultTextSize() {
		if (this.originalTextSize > 0) {
			if (this.maxTextSize == 0) {
				this.maxTextSize = this.originalTextSize;
			}
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.maxTextSize);
		}
	}

	public boolean getAddEllipsis() {
		return this.addEllipsis;
	}

	public LocalizationMode getLocalizationMode() {
		return this.localizationMode;
	}

	public float getMaxTextSize() {
		return maxTextSize;
	}

	public float getMinTextSize() {
		return minTextSize;
	}


	/**
	 * Resize the text size with specified width and height
	 *
	 * @param width  The width
	 * @param height The height
	 */
	public void resizeText(int width, int height) {
		CharSequence text = getText();
		// Do not resize if the view does not have dimensions or there is no text or if the original text size has not
		// been initialized
		if (text == null || text.length() == 0 || height <= 0 || width <= 0 || originalTextSize == 0) {
			return;
		}
		// Start from the max (or original) text size and shrink it until the text fits the view height

		if (getTransformationMethod() != null)
			text = getTransformationMethod().getTransformation(text, this);

		TextPaint textPaint = getPaint();
		float oldTextSize = textPaint.getTextSize();
		float targetTextSize = oldTextSize;
		if (maxTextSize > 0) {
			targetTextSize = maxTextSize;
		} else {
			targetTextSize = originalTextSize;
		}
		int textHeight = measureTextHeight(text, textPaint, width, targetTextSize);
		// Shrinks in 2px steps, clamped so the last step lands exactly on minTextSize. With max 20
		// and min 7, the sizes are 20, 18, …, 8, 7.
		while (textHeight > height && targetTextSize > minTextSize) {
			targetTextSize = Math.max(targetTextSize - 2, minTextSize);
			textHeight = measureTextHeight(text, textPaint, width, targetTextSize);
		}
		// Still too high at the minimum size: trim the last visible line and append an ellipsis
		if (addEllipsis && targetTextSize == minTextSize && textHeight > height) {
			TextPaint paint = new TextPaint(textPaint);
			paint.setTextSize(targetTextSize);
			StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
					lineSpacingExtra, false);
			// Calculate how many letters can fit in the rest of the lines
			int lastLine;
			if (layout.getLineCount() > 0) {
				// Takes the line before the one at the bottom edge, which may be only partly
				// visible. A result below 0 means not even the first line fits.
				lastLine = layout.getLineForVertical(height) - 1;
				if (lastLine < 0) {
					setText("");
				} else {
					int start = layout.getLineStart(lastLine);
					int end = layout.getLineEnd(lastLine);
					float lineWidth = layout.getLineWidth(lastLine);
					float ellipseWidth = paint.measureText("...");
					// Drops one character at a time until the last line plus the ellipsis fits the
					// width.
					while (width < lineWidth + ellipseWidth) {
						if (end <= 0)
							break;
						end -= 1;
						lineWidth = paint.measureText(text.subSequence(start, end + 1).toString());
					}
					setText(end > 0 ? text.subSequence(0, end) + "..." : "");
				}
			}
		}
		// This goes through the override, so originalTextSize also becomes targetTextSize.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
		// Argument order is extra first, then multiplier, matching setLineSpacing.
		setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
		needsResize = false;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed || needsResize) {
			// Compound padding includes compound drawables, so this is the box the text itself can
			// use.
			int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
			int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
			resizeText(widthLimit, heightLimit);
		}
		// Resizing happens before super.onLayout so the layout pass sees the new size.
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only flags the change. The actual resize runs in the next onLayout.
		if (w != oldw || h != oldh) {
			needsResize = true;
		}
	}

	@Override
	public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		needsResize = true;
		this.applyDefaultTextSize();
	}

	public void setAddEllipsis(boolean addEllipsis) {
		this.addEllipsis = addEllipsis;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		// These fields are mirrored so measureTextHeight uses the same spacing the view draws
		// with.
		lineSpacingMultiplier = mult;
		lineSpacingExtra = add;
	}

	public void setLocalizationMode(LocalizationMode localizationMode) {
		this.localizationMode = localizationMode;
	}

	/**
	 * Set the max text size
	 * @param maxTextSize in PX
	 */
	public void setMaxTextSize(float maxTextSize) {
		this.maxTextSize = maxTextSize;
		invalidate();
	}

	/**
	 * Set the lower text size limit and invalidate the view
	 *
	 * @param minTextSize in PX
	 */
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
		invalidate();
	}

	public void setOnResizeListener(OnResizeListener listener) {

	}


	@Override
	public void setText(CharSequence text, BufferType type) {
		CharSequence localizedText = text;
		// ININTIAL localizes only while the view has no parent, that is, before it is added to a
		// hierarchy.
		boolean callSuper = (this.localizationMode == LocalizationMode.ALWAYS) || (this.localizationMode == LocalizationMode.ININTIAL && getParent() == null);
		if (text != null && text.length() > 0 && callSuper) {
			localizedText = UiUtils.getString(getContext(), text.toString());
		}
		super.setText(localizedText, type);
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// getTextSize is in pixels, so originalTextSize is stored in pixels whatever unit was
		// passed.
		originalTextSize = getTextSize();
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		originalTextSize = getTextSize();
	}

	/**
	 * Listener for text size changes; it is currently never invoked.
	 */
	public interface OnResizeListener {
	}
}
