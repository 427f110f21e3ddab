// Stands in for the data-binding adapters (androidx.databinding:databinding-adapters), which ship
// with the data-binding runtime that Maven Central does not serve: the ImageView setter the
// generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
