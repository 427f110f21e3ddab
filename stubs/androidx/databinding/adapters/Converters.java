// Stands in for the data-binding adapters (androidx.databinding:databinding-adapters), which ship
// with the data-binding runtime that Maven Central does not serve: the color conversion the
// generated bindings call.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
