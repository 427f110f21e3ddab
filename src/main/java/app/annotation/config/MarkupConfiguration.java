/*
 * Combines opacity, thickness, color, fill, preview and aggregation-strategy settings in one
 * configuration.
 */
package app.annotation.config;

import androidx.annotation.NonNull;

public interface MarkupConfiguration extends
        OpacityConfiguration,
        ThicknessConfiguration,
        ColorConfiguration,
        FillColorConfiguration,
        PreviewConfiguration,
        AggregationConfiguration {

    interface Builder extends
            OpacityConfiguration.Builder<Builder>,
            ThicknessConfiguration.Builder<Builder>,
            ColorConfiguration.Builder<Builder>,
            AnnotationConfiguration.Builder<Builder> {

        /**
         * Narrows the return type of build to MarkupConfiguration, so callers can read markup
         * settings without a cast.
         */
        @NonNull
        @Override
        MarkupConfiguration build();
    }
}
