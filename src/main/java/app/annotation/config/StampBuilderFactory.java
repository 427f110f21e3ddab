/*
 * Creates a stamp configuration builder from a context, returning a new m3_2 instance on each
 * call.
 */
package app.annotation.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.m3_2;

public final class StampBuilderFactory {

    @NonNull
    public static StampConfiguration.Builder createBuilder(@NonNull final Context context) {
        return new m3_2(context);
    }
}
