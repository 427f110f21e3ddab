/*
 * Holds the same settings as ShapeWithFillConfiguration plus line ends.
 */
package app.annotation.config;

import androidx.annotation.NonNull;

public interface ShapeAnnotationConfiguration
        extends
        ColorConfiguration,
        ThicknessConfiguration,
        PreviewConfiguration,
        OpacityConfiguration,
        BorderStyleConfiguration,
        FillColorConfiguration,
        LineEndsConfiguration {

    interface Builder extends
            ColorConfiguration.Builder<Builder>,
            ThicknessConfiguration.Builder<Builder>,
            AnnotationConfiguration.Builder<Builder>,
            OpacityConfiguration.Builder<Builder>,
            LineEndsConfiguration.Builder<Builder> {

        /**
         * Redeclares build to return ShapeAnnotationConfiguration, so a chain of setter calls ends
         * in the concrete type without a cast.
         */
        @NonNull
        ShapeAnnotationConfiguration build();
    }
}
