/*
 * Creates a markup configuration builder from a context, returning a new x2_2 instance on each
 * call.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.x2_2;

public final class HighlightBuilderFactory {

    @NonNull
    public static MarkupConfiguration.Builder createBuilder(@NonNull final Context context) {
        return new x2_2(context);
    }
}
