/*
 * Creates an icon annotation configuration builder from a context, returning a new e3_2 on each
 * call.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.e3_2;

public final class IconBuilderFactory {

    @NonNull
    public static IconAnnotationConfiguration.Builder createBuilder(@NonNull final Context context) {
        return new e3_2(context);
    }
}
