/*
 * Creates a composite configuration builder from a context; the router uses it for ordinal 26.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.g3_2;

public final class TextBuilderFactory {

    @NonNull
    public static CompositeConfiguration.Builder createBuilder(@NonNull final Context context) {
        return new g3_2(context);
    }
}
