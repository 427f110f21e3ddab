/*
 * Creates a free-text configuration builder from a context, returning a new v2_2 instance on each
 * call.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.v2_2;

public final class FreeTextBuilderFactory {

    @NonNull
    public static FreeTextConfiguration.Builder createBuilder(@NonNull final Context context) {
        return new v2_2(context);
    }
}
