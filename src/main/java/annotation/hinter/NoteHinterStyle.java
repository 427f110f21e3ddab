/*
 * Reads the note hinter's size, color, alpha, text markup padding and icon from the current theme
 * once, in the constructor. Each value comes from the styled attribute, resolved through the theme
 * attribute and then the default style. Where neither sets a value, it falls back to a resource
 * default. All fields but iconResId are final.
 */
package annotation.hinter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public class NoteHinterStyle {

    /**
     * Defaults to false when the theme doesn't set it.
     */
    public final boolean useIntrinsicSize;

    public final int width;
    public final int height;

    @ColorInt public final int color;
    @IntRange(from = 0, to = 255) public final int alpha;

    public final int textMarkupLeftPadding;

    /**
     * Not final, unlike the other fields; falls back to R.drawable.pspdf__ic_replies.
     */
    @DrawableRes
    public int iconResId;

    public NoteHinterStyle(@NonNull final Context context) {
        final Resources resources = context.getResources();

        // Load the style form the current theme.
        final TypedArray attrs = context.getTheme().obtainStyledAttributes(null,
                R.styleable.pspdf__AnnotationNoteHinter, R.attr.pspdf__annotationNoteHinterStyle,
                R.style.PSPDFKit_AnnotationNoteHinter);

        useIntrinsicSize = attrs.getBoolean(R.styleable.pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize, false);

        // Dimension lookups return whole pixels, so a 24dp width on a screen of density 2 gives
        // 48.
        width = attrs.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth,
                resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_width));
        height = attrs.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight,
                resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_height));

        color = attrs.getColor(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterColor,
                        ContextCompat.getColor(context, R.color.pspdf__annotation_note_hinter_color));

        alpha = attrs.getInteger(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha,
                resources.getInteger(R.integer.pspdf__annotation_note_hinter_alpha));

        textMarkupLeftPadding = attrs.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding,
                resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_text_markup_left_padding));

        iconResId = attrs.getResourceId(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon,
                R.drawable.pspdf__ic_replies);

        // Must come after the last read, since the TypedArray can't be used once it is recycled.
        attrs.recycle();
    }
}
