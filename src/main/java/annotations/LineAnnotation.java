/*
 * Models a line segment whose two endpoints are stored under property key 100 as a list holding
 * one two-point list. The constructor and setEndpoints both build that shape through createLines.
 * getEndpoints and getPoints read it back as copies, and fall back to two origin points when the
 * value is missing or too short.
 */
package annotations;

import android.graphics.PointF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.internal.kh_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line annotation represents a single line segment in the document.
 */
public class LineAnnotation extends LineEndedAnnotation {

    public LineAnnotation(@IntRange(from = 0) int pageIndex, @NonNull PointF point1, @NonNull PointF point2) {
        super(pageIndex);
        kh_2.a(point1, "point1");
        kh_2.a(point2, "point2");
        properties.a(100, createLines(point1, point2));
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.LINE;
    }

    @Override
    public Annotation2 copy() {
        // Unlike CircleAnnotation, the new store is built from getInternal().getProperties()
        // instead of the properties field, and prepareForCopy runs on the copy.
        final Annotation2 copy = new LineAnnotation(new com.pspdfkit.internal.j0(getInternal().getProperties()), true);
        copy.getInternal().prepareForCopy();
        return copy;
    }

    @NonNull
    @Override
    public List<PointF> getPoints() {
        final Pair<PointF, PointF> endPoints = getEndpoints();
        return Arrays.asList(endPoints.first, endPoints.second);
    }

    @Override
    @NonNull
    public Pair<LineEnding, LineEnding> getLineEnds() {
        return super.getLineEnds();
    }

    @Override
    public void setLineEnds(@NonNull LineEnding start, @NonNull LineEnding end) {
        super.setLineEnds(start, end);
    }

    /**
     * Gets the end points that define the line.
     */
    @NonNull
    public Pair<PointF, PointF> getEndpoints() {
        // An absent or empty outer list, or a first line with fewer than two points, yields two
        // (0,0) points instead of an error.
        final List<List<PointF>> nativePoints = properties.a(100, ArrayList.class);
        if (nativePoints == null || nativePoints.size() == 0) {
            return new Pair<>(new PointF(), new PointF());
        }

        List<PointF> points = nativePoints.get(0);
        if (points.size() < 2) {
            return new Pair<>(new PointF(), new PointF());
        }
        // Builds new PointF objects, so changing the returned points does not move the stored
        // line, and only the first two points of the first line are read.
        return new Pair<>(
                new PointF(points.get(0).x, points.get(0).y),
                new PointF(points.get(1).x, points.get(1).y));
    }

    /**
     * Sets the end points that define the line.
     *
     * @param point1 The first point of this line.
     * @param point2 The second point of this line.
     */
    public void setEndpoints(@NonNull PointF point1, @NonNull PointF point2) {
        kh_2.a(point1, "point1", "Points may not be null.");
        kh_2.a(point2, "point2", "Points may not be null.");
        properties.a(100, createLines(point1, point2));
        // An attached annotation's native object picks up the new endpoints here, not just the
        // property store.
        getInternal().synchronizeToNativeObjectIfAttached(true, true);
    }

    public LineAnnotation(@NonNull com.pspdfkit.internal.j0 nativeAnnotation, boolean asCopy) {
        super(nativeAnnotation, asCopy);
    }

    @NonNull
    public static List<List<PointF>> createLines(@NonNull PointF point1, @NonNull PointF point2) {
        // For example, the points (0,0) and (10,5) become [[(0,0), (10,5)]], the shape that
        // getEndpoints reads.
        final List<List<PointF>> lines = new ArrayList<>(1);
        final List<PointF> points = new ArrayList<>(2);
        points.add(point1);
        points.add(point2);
        lines.add(points);
        return lines;
    }
}
