/*
 * Joins thickness and preview settings; its builder sets the default thickness and returns this
 * concrete type from build.
 */
package app.annotation.config;

import androidx.annotation.NonNull;

public interface ThicknessPreviewConfiguration extends ThicknessConfiguration, PreviewConfiguration {
    interface Builder extends ThicknessConfiguration.Builder<Builder>, AnnotationConfiguration.Builder<Builder> {
        @NonNull
        ThicknessPreviewConfiguration build();
    }
}
