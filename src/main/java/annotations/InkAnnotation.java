package annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.ei_2;
import com.pspdfkit.internal.kh_2;

import java.util.ArrayList;
import java.util.List;

/**
 * An ink annotation consists of one or more lines, each made of a list of points.
 */
public class InkAnnotation extends Annotation2 {
    /**
     * Sets the width of the line used in the ink annotation.
     *
     * @param lineWidth The new line width to use.
     */
    public void setLineWidth(@FloatRange(from = 0) float lineWidth) {
        // When attached, the exact width is also kept as additional data. applyTransform prefers
        // it over the stored width.
        if (isAttached()) {
            getInternal().setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(lineWidth), false);
        }
        // Key 101, the same key getLineWidth reads.
        properties.a(101, Float.valueOf(lineWidth));
    }

    /**
     * Sets the lines that will be used when drawing the ink annotation.
     * @param lines Lines that compose this annotation.
     */
    public void setLines(@NonNull List<List<PointF>> lines) {
        kh_2.a((Object) lines, "lines");
        properties.a(100, lines);
    }

    /**
     * Retrieves the line width of the line used in the ink annotation.
     *
     * @return The line width, or 0 if none is set.
     */
    public float getLineWidth() {
        return properties.a(101, 0f);
    }

    /**
     * Retrieves the lines of the ink annotation.
     *
     * @return The lines that compose this annotation.
     */
    @NonNull public List<List<PointF>> getLines() {
        // A new empty list is returned when key 100 is absent. It is not stored.
        final List<List<PointF>> pointLists = properties.a(100, List.class);
        return pointLists != null ? pointLists : new ArrayList<>();
    }

    public boolean isLineWidthStored() {
        return properties.a(2000, false);
    }

    @NonNull
    @Override public AnnotationType getType() {
        return AnnotationType.INK;
    }

    public InkAnnotation(@IntRange(from = 0) int pageIndex) {
        super(pageIndex);
    }

    @Override
    public boolean hasContent() {
        final List<List<PointF>> lines = getLines();
        // True for two or more lines, or for one line with at least two points. An empty list or a
        // single point gives false.
        return lines != null && lines.size() > 0 && (lines.size() > 1 || lines.get(0).size() > 1);
    }

    @Override
    public Annotation2 copy() {
        final Annotation2 copy = new InkAnnotation(new com.pspdfkit.internal.j0(properties), true);
        copy.getInternal().prepareForCopy();
        return copy;
    }

    @Override
    public void applyTransform(@NonNull RectF initialBoundingBox, @NonNull RectF updatedBoundingBox) {
        final List<List<PointF>> lines = getLines();
        if (lines.isEmpty()) {
            return; // Nothing to transform.
        }

        final ArrayList<List<PointF>> transformedAnnotationPoints = new ArrayList<>(lines.size());
        // Ratio of new to old width. For example, 100 to 200 gives 2.
        float scale = updatedBoundingBox.width() / initialBoundingBox.width();
        if (!ei_2.a(scale)) {
            scale = 1; // Fall back to an unscaled line width when the scale is not usable.
        }

        float initialLineWidth;
        // Falls back to the stored width when the additional data is missing or not a number.
        if (isAttached() && getInternal().getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
            try {
                initialLineWidth = Float.parseFloat(getInternal().getAdditionalData("InkAnnotation.ActualLineWidth"));
            } catch (NumberFormatException ex) {
                initialLineWidth = getLineWidth();
            }
        } else {
            initialLineWidth = getLineWidth();
        }

        final float initialHalfLineWidth = initialLineWidth / 2.0f;
        final float scaledHalfLineWidth = initialHalfLineWidth * scale;
        boolean hasActualLines = true;
        // A single line with a single point gets no line-width inset.
        if (lines.size() <= 1 && lines.get(0).size() == 1) {
            hasActualLines = false;
        }

        // Take half of the line width into account while computing the transformation matrix.
        if (hasActualLines) {
            // Shrinks each box by half its line width on every side (PDF coordinates, top above
            // bottom). For example, width 4 and scale 0.5 give inset(2, -2) and inset(1, -1).
            initialBoundingBox.inset(initialHalfLineWidth, -initialHalfLineWidth);
            updatedBoundingBox.inset(scaledHalfLineWidth, -scaledHalfLineWidth);
        }

        final Matrix matrix = ei_2.a(initialBoundingBox, updatedBoundingBox);

        if (hasActualLines) {
            // Undoes the inset above, so the caller's boxes are unchanged after the matrix is
            // computed.
            initialBoundingBox.inset(-initialHalfLineWidth, initialHalfLineWidth);
            updatedBoundingBox.inset(-scaledHalfLineWidth, scaledHalfLineWidth);
        }

        for (List<PointF> points : lines) {
            final ArrayList<PointF> transformedPoints = new ArrayList<>(points.size());
            for (PointF point : points) {
                // Each point is copied, so the current lines are not altered in place.
                final PointF p = new PointF(point.x, point.y);
                ei_2.a(p, matrix);
                transformedPoints.add(p);
            }
            transformedAnnotationPoints.add(transformedPoints);
        }
        setLines(transformedAnnotationPoints);
        // The stored width is clamped to at least 1.0. For example, an actual width of 0.75 is
        // stored as 1.0.
        setLineWidth(Math.max(scaledHalfLineWidth * 2.0f, 1.0f));
        if (isAttached()) {
            // Must follow setLineWidth: it overwrites the clamped value with the unclamped one, so
            // repeated transforms keep the actual width.
            getInternal().setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(scaledHalfLineWidth * 2.0f), false);
        }
    }

    public InkAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
    }
}
