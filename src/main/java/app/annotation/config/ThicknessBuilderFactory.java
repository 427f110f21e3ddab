/*
 * Returns a new thickness-and-preview configuration builder, an s2_2, with no context needed.
 */
package app.annotation.config;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.s2_2;

public final class ThicknessBuilderFactory {

    @NonNull
    public static ThicknessPreviewConfiguration.Builder createBuilder() {
        return new s2_2();
    }
}
