package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d5_2;
import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.kh_2;
import com.pspdfkit.utils.Size;

public abstract class ResizableAnnotation extends Annotation2 {

    public ResizableAnnotation(final int pageIndex) {
        super(pageIndex);
    }

    public ResizableAnnotation(@NonNull final j0 nativeAnnotation,
                               final boolean isAttached) {
        super(nativeAnnotation, isAttached);
    }

    @NonNull
    @Override
    public Size getMinimumSize() {

        // Example: strokeWidth 40 gives 80 per side, which is used wherever it exceeds
        // defaultSize.
        float strokeWidth = d5_2.a(this);
        // At least twice the stroke width, but never smaller than the default size.
        float minimalBoundingBoxSize = strokeWidth * 2;

        return new Size(Math.max(defaultSize.width, minimalBoundingBoxSize), Math.max(defaultSize.height, minimalBoundingBoxSize));
    }

    /**
     * Checks the bounding boxes. Subclasses add their own bounds change routines here.
     */
    @Override
    public void onBoundsChanged(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {
        // Subclasses that call super get these two checks before their own handling.
        kh_2.a(newBoundingBox, "newBoundingBox");
        kh_2.a(oldBoundingBox, "oldBoundingBox");
    }
}
