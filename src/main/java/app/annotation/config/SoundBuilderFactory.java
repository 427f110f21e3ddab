/*
 * Returns a new audio configuration builder, a k3_2, without needing a context.
 */
package app.annotation.config;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.k3_2;

public final class SoundBuilderFactory {

    @NonNull
    public static AudioConfiguration.Builder createBuilder() {
        return new k3_2();
    }
}
