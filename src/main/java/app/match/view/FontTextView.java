package app.match.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.framework.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView that takes its typeface from a "font" attribute or from the shared default asset.
 */
public class FontTextView extends AppCompatTextView {

    public static final String TAG = "b";

    /**
     * Default font for application as String
     * like "fonts/myFontFile.ttf"
     */
    public static String defaultFontAsset;

    /** hold the cache for type facez. */
    public static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Skipped in the layout editor preview, where no fonts are loaded from assets.
        if (!isInEditMode()) {
            applyCustomFont(context, attrs);
        }
    }

    /**
     * @param context
     *         the context as {@link Context}.
     * @param fontAsset
     *         the asset path as a {@link String}.
     *
     * @return the cached Typeface instance of the requested font asset.
     */
    public static Typeface loadTypeface(Context context, String fontAsset) {
        // The cache is static, so each asset path is loaded at most once per process.
        Typeface tf = typefaceCache.get(fontAsset);
        if (tf == null) {
            Logger.verbose(TAG, "loading font from asset: " + fontAsset);
            tf = Typeface.createFromAsset(context.getAssets(), fontAsset);
            // Only successful loads are cached, so a failed path is tried again next time.
            if (tf != null) {
                typefaceCache.put(fontAsset, tf);
            }
        }
        return tf;
    }

    public final void applyCustomFont(final Context context, final AttributeSet attrs) {
        applyFont(this, context, attrs);
    }

    /**
     * Applies a Typeface to an instance of {@link TextView} using the font attribute from
     * attrs or the default font asset.
     *
     * @param textView
     *         the {@link android.widget.TextView} to apply the font on.
     * @param context
     *         the context as {@link Context}.
     * @param attrs
     *         the attributes as {@link AttributeSet}.
     */
    public static void applyFont(TextView textView, Context context, AttributeSet attrs) {
        try {

            // The attribute wins over defaultFontAsset. When neither is set, the current typeface
            // stays unchanged.
            String customFont = attrs.getAttributeValue("http://ui.framework.sport.tellavel.de",
                    "font");

            if (customFont != null) {
                Typeface tf = loadTypeface(context, customFont);
                textView.setTypeface(tf);
            } else if (defaultFontAsset != null) {
                Typeface tf = loadTypeface(context, defaultFontAsset);
                textView.setTypeface(tf);
            }

        } catch (Exception e) {
            // Any failure, such as a missing asset or null attrs, is logged and leaves the default
            // typeface in place.
            Logger.errorWithCause(TAG, "Failed to set custom Typeface: " + e.getMessage(), e);
        }
    }
}
