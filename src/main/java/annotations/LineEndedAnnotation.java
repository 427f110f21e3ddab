/*
 * Base for annotations drawn through a point list with a decoration at each end. The two line
 * endings and the points are stored as properties (keys 102 and 103). getMinimumSize grows a
 * default size to fit the stroke and both end shapes. onBoundsChanged maps the points from the old
 * box to the new one. Setters write the property first and then sync to the native object if the
 * annotation is attached.
 */
package annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import com.pspdfkit.internal.d5_2;
import com.pspdfkit.internal.ei_2;
import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.kh_2;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class LineEndedAnnotation extends ResizableAnnotation {

    /**
     * Shared fallback returned as-is by getMinimumSize, so callers get this same instance when a
     * line has fewer than two points.
     */
    public static final Size defaultLineSize = new Size(128f, 128f);

    public LineEndedAnnotation(@IntRange(from = 0L) final int pageIndex) {
        super(pageIndex);
    }

    public LineEndedAnnotation(@NonNull final j0 nativeAnnotation,
                                  final boolean isAttached) {
        super(nativeAnnotation, isAttached);

    }

    /**
     * Stores the pair as a two-element list under key 102, the same key and order that getLineEnds
     * reads back: element 0 is first, element 1 is second.
     */
    public void setLineEnds(@NonNull LineEnding left, @NonNull LineEnding right) {
        kh_2.a(left, "lineEnd1", "Line ends may not be null.");
        kh_2.a(left, "lineEnd2", "Line ends may not be null.");

        List<LineEnding> lineEndings = new ArrayList<>(2);
        lineEndings.add(left);
        lineEndings.add(right);
        properties.a(102, lineEndings);
        // Runs after the property write so the attached native object receives the new ends.
        getNativeAnnotation().synchronizeToNativeObjectIfAttached();
    }

    /**
     * Sets the width of the line.
     *
     * @param lineWidth Line width, zero or greater.
     */
    public void setLineWidth(@FloatRange(from = 0.0) float lineWidth) {
        setBorderWidth(lineWidth);
    }

    /**
     * The first point pairs with the second, and the last point with the one before it, to size
     * each end; a missing end counts as NONE.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public Size getMinimumSize() {

        final Pair<LineEnding, LineEnding> lineEnds = getLineEnds();
        final List<PointF> points = getPoints();

        // With fewer than two points no end can be oriented, so the size falls back to 128 x 128.
        if (points == null || points.size() < 2) {
            return defaultLineSize;
        }

        // Half of the value from d5_2.a(this), tripled below. Example: a value of 100 gives 50,
        // and 50 * 3 = 150 beats 128, so both sides start at 150.
        float strokeWidth = d5_2.a(this) / 2f;

        float width = Math.max(defaultLineSize.width, strokeWidth * 3f);
        float height = Math.max(defaultLineSize.height, strokeWidth * 3f);
        final float lineWidth = getLineWidth();
        if (lineEnds.first != LineEnding.NONE) {
            // Bounds of the line end at the first point.
            final RectF lineX = d5_2.a(points.get(0), points.get(1), lineEnds.first, lineWidth);
            // Sorted before measuring, so width() and height() are not negative when the end
            // shape's coordinates come back reversed.
            lineX.sort();
            width = Math.max(width, lineX.width());
            height = Math.max(height, lineX.height());
        }

        if (lineEnds.second != LineEnding.NONE) {
            // Bounds of the line end at the last point.
            final RectF lineX = d5_2.a(
                    points.get(points.size() - 1), points.get(points.size() - 2), lineEnds.second, lineWidth);
            lineX.sort();
            width = Math.max(width, lineX.width());
            height = Math.max(height, lineX.height());
        }

        return new Size(width, height);
    }

    @Override
    public void onBoundsChanged(@NonNull RectF newBox, @NonNull RectF oldBox) {
        super.onBoundsChanged(newBox, oldBox);
        // Inset both boxes by half the stroke width while computing the transformation.
        final float strokeWidth = d5_2.a(this);
        final float halfStrokeWidth = strokeWidth / 2f;
        newBox.inset(halfStrokeWidth, -halfStrokeWidth);
        oldBox.inset(halfStrokeWidth, -halfStrokeWidth);

        // Now we need to transform the points to the new bounding box size and set those to the
        // annotation.
        final Matrix matrix = ei_2.a(newBox, oldBox);

        // Undoes the insets so the caller's rectangles are left as they were passed in.
        newBox.inset(-halfStrokeWidth, halfStrokeWidth);
        oldBox.inset(-halfStrokeWidth, halfStrokeWidth);

        // An identity transform means the points would not move, so nothing is written.
        if (matrix.isIdentity()) {
            return;
        }

        final List<PointF> points = getPoints();

        if (points == null || points.isEmpty()) {
            return;
        }

        // Transforms copies rather than the PointF objects returned by getPoints, then stores the
        // copies without a core sync.
        final List<PointF> pointCopy = new ArrayList<>(points.size());
        for (final PointF point : points) {
            pointCopy.add(new PointF(point.x, point.y));
        }
        ei_2.a(pointCopy, matrix);
        getNativeAnnotation().setPointsWithoutCoreSync(pointCopy);
    }

    @SuppressWarnings("unchecked")
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @NonNull
    public List<PointF> getPoints() {
        final List<PointF> pointList = (List<PointF>) properties.a(103, List.class);
        // A missing property yields a fresh empty list, so callers never get null.
        return pointList == null ? new ArrayList<PointF>() : pointList;
    }

    /**
     * Returns a pair of line ends. The returned pair is never null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Pair<LineEnding, LineEnding> getLineEnds() {
        final List<LineEnding> lineEnds = (List<LineEnding>) properties.a(102, ArrayList.class);

        // Only one stored ending gives (that end, NONE); an empty or absent list gives (NONE,
        // NONE).
        if (lineEnds == null || lineEnds.size() == 0) {
            return new Pair<>(LineEnding.NONE, LineEnding.NONE);
        }
        return new Pair<>(lineEnds.get(0),
                          lineEnds.size() > 1 ? lineEnds.get(1) : LineEnding.NONE);
    }

    /**
     * Gets the width of the line.
     *
     * @return The border width of the annotation.
     */
    public float getLineWidth() {
        return getBorderWidth();
    }
}
