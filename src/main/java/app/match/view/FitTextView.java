/*
 * Picks, from a list of alternative strings, the first one that fits the available width without
 * an ellipsis, and shows it. setTextVariants stores the candidates in the order the search tries
 * them. Size, text and text-size changes raise needsRefit, and the next onLayout measures the
 * inner width and calls adjustText, which clears the flag. The chosen text is posted with a delay
 * instead of being set during layout. That setText raises needsRefit again, so one more layout
 * pass runs the check and finds the text already in place.
 */
package app.match.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;

import app.framework.Logger;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FitTextView extends FontTextView {
    public static final String TAG = "g";
    /**
     * Raised by size, text and text-size changes and cleared at the end of adjustText; while it is
     * set, onLayout refits even when the bounds did not change.
     */
    public boolean needsRefit;

    /**
     * Ordered by setTextVariants; when it is empty and a width is known, adjustText finds no
     * candidate and posts a null text.
     */
    @NonNull public List<String> variants = Collections.emptyList();

    /**
     * w and h are the inner size from onLayout, and h is only logged. A String tag of the form
     * MAXWIDTH:<name> replaces w with the current width of the view of that name under the root
     * view: tag "MAXWIDTH:header" gives substring(9) = "header". If no such view is found, w is
     * kept.
     */
    public void adjustText(int w, int h) {
        Logger.verbose(TAG, "shall adjust text for " + w + "x" + h);

        int width = w;

        Object tag = getTag();
        if (tag instanceof String) {
            String tagText = (String) tag;
            if (tagText.startsWith("MAXWIDTH:")) {
                // use width of view named as tag part
                String viewName = tagText.substring(9);
                View viewToGetWidth = UiUtils.findViewByName(getRootView(), viewName);
                if (viewToGetWidth != null) {
                    width = viewToGetWidth.getWidth();
                }
                Logger.verbose(TAG, "shall use width of view '" + viewName +
                    "' (" + viewToGetWidth + ") with width=" + width);
            }
        }

        // No usable width yet, for example because the named view has not been laid out. Return
        // without clearing needsRefit, so a later layout pass tries again.
        if (width <= 0) {
            return;
        }

        CharSequence s = null;
        for (String v : variants) {
            CharSequence candidate = v;
            // Each candidate is measured in the transformed form the view will draw, not as raw
            // text.
            if (getTransformationMethod() != null) {
                candidate = getTransformationMethod().getTransformation(candidate, this);
            }

            if (fitsWidth(candidate, width)) {
                s = candidate;
                break;
            }
        }
        // fall back to the shortest variant if none fits
        if (s == null && !variants.isEmpty()) {
            // The last entry is the fallback; it is used as stored, without the transformation.
            s = variants.get(variants.size() - 1);
        }

        if (s == null || !s.equals(getText())) {
            Logger.verbose(TAG, "setting '" + s + "' was '" + getText() + "'");
            final CharSequence finalText = s;
            // Posted with a delay of 5 rather than set inside the layout pass; the setText then
            // triggers onTextChanged, which raises needsRefit once more.
            UiUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    setText(finalText);
                }
            },5);
        }
        needsRefit = false;
    }

    /**
     * Measures with a copy of the view's paint and lets TextUtils.ellipsize cut at w. The text
     * fits only if the result equals the input, so any added ellipsis returns false.
     */
    public final boolean fitsWidth(CharSequence s, int w) {
        TextPaint paint = new TextPaint(getPaint());
        int testWidth = w;
        CharSequence truncated = TextUtils.ellipsize(s, paint, testWidth, TextUtils.TruncateAt.END);
        Logger.verbose(TAG, "truncated text '" + s + "' at " + testWidth + " is '" + truncated + "'");
        return s.equals(truncated);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsRefit) {
            // The inner width excludes compound padding: bounds 0..300 with 16 on each side give
            // 268. The refit runs before super.onLayout.
            int w = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int h = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();
            adjustText(w, h);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            needsRefit = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        needsRefit = true;
    }

    @Override
    public void setTextSize(float size) {
        if (size != getTextSize()) {
            needsRefit = true;
        }
        super.setTextSize(size);
    }

    public void setTextVariants(@NonNull List<String> variants) {
        // non-null variants, longest first
        List<String> sortedVariants = CollectionUtils.sortByKeys(
            CollectionUtils.filterList(variants, new Function<String, Boolean>() {
                @Override
                public Boolean apply(String s) {
                    return s != null;
                }
            }),
            new Function<String, List<? extends Comparable>>() {
                @Override
                public List<? extends Comparable> apply(String s) {
                    // The sort key is the length first and then the string itself, which gives
                    // equal-length variants a fixed order.
                    return (List<? extends Comparable>) Arrays.asList(s.length(), s);
                }
            }
        );
        // Reversing makes adjustText try candidates from the front and fall back to the last one.
        Collections.reverse(sortedVariants);
        this.variants = sortedVariants;
        Logger.verbose(TAG, "did set variants to " + sortedVariants);
    }

    @Override
    public void setTextSize(int unit, float size) {
        float oldSize = getTextSize();
        super.setTextSize(unit, size);
        float newSize = getTextSize();
        if (newSize != oldSize) {
            needsRefit = true;
        }
    }

    /**
     * Passes null attributes to the parent constructor.
     */
    protected FitTextView(Context context) {
        super(context, null);
    }
}
