/*
 * Groups color, thickness, preview, opacity, border style and fill settings.
 */
package app.annotation.config;

public interface ShapeWithFillConfiguration
        extends
        ColorConfiguration,
        ThicknessConfiguration,
        PreviewConfiguration,
        OpacityConfiguration,
        BorderStyleConfiguration,
        FillColorConfiguration {

    /**
     * Setters cover only the color, thickness and opacity defaults, and build returns the base
     * AnnotationConfiguration type.
     */
    interface Builder extends
            ColorConfiguration.Builder<Builder>,
            ThicknessConfiguration.Builder<Builder>,
            AnnotationConfiguration.Builder<Builder>,
            OpacityConfiguration.Builder<Builder> {
    }
}
