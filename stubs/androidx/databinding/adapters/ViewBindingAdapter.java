// Stands in for the data-binding adapters (androidx.databinding:databinding-adapters), which ship
// with the data-binding runtime that Maven Central does not serve: the View padding setters
// the generated bindings call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    public static void setPaddingBottom(View view, float paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                pixelsToDimensionPixelSize(paddingBottom));
    }

    public static void setPaddingTop(View view, float paddingTop) {
        view.setPadding(view.getPaddingLeft(), pixelsToDimensionPixelSize(paddingTop), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
