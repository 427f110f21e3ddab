/*
 * Returns a new builder for a configuration that adds nothing to the base settings, with no
 * context needed.
 */
package app.annotation.config;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.t2_2;

public final class EmptyBuilderFactory {

    @NonNull
    public static EmptyConfiguration.Builder createBuilder() {
        return new t2_2();
    }
}
