/*
 * Redaction markup: both constructors refuse to build an instance unless the license check passes.
 * The overlay color, overlay text and repeat flag are kept as properties 8001 to 8003, each with
 * its own default. The annotation reports type REDACT, and its color defaults to black rather than
 * the inherited default.
 */
package annotations;

import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.kh_2;

import java.util.List;

public class RedactionAnnotation extends TextMarkupAnnotation2 {

    public RedactionAnnotation(@IntRange(from = 0L) int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex);
        // Checked before setRects, so an unlicensed call throws before any rects are stored.
        if (!com.pspdfkit.internal.e0.j().j()) {
            throw new InvalidPSPDFKitLicenseException(
                    "Creating RedactionAnnotations requires Redaction License.");
        }
        setRects(rects);
    }

    public RedactionAnnotation(@NonNull j0 nativeAnnotation, boolean isAttached) {
        super(nativeAnnotation, isAttached);
        // The same check guards wrapping an existing native annotation, not only creating a new
        // one.
        if (!com.pspdfkit.internal.e0.j().j()) {
            throw new InvalidPSPDFKitLicenseException(
                    "Creating RedactionAnnotations requires Redaction License.");
        }
    }


    @ColorInt
    public int getOverlayColor() {
        // Without a stored overlay color this returns red.
        return properties.a(8001, Color.RED);
    }

    public void setOverlayColor(@ColorInt final int color) {
        // The color is passed through kh_2.d before it is stored.
        properties.a(8001, Integer.valueOf(kh_2.d(color)));
    }

    @Nullable
    public String getOverlayText() {
        return properties.d(8002);
    }

    public void setOverlayText(@Nullable final String overlayText) {
        properties.a(8002, overlayText);
    }

    public void setRepeatOverlayText(final boolean repeatOverlayText) {
        properties.a(8003, Boolean.valueOf(repeatOverlayText));
    }

    public boolean isRepeatOverlayText() {
        // Defaults to false when the flag was never set.
        return properties.a(8003, false);
    }

    /**
     * Empty and without a super call, so a bounds change does nothing here or in the parent.
     */
    @Override
    public void onBoundsChanged(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {

    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.REDACT;
    }

    @Override
    @ColorInt
    public int getColor() {
        // Reads property 11 with black as the fallback.
        return properties.a(11, Color.BLACK);
    }

}
