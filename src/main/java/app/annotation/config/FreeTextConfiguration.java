/*
 * Gathers the largest group of settings here, including font, text size, border style, line ends
 * and resizing.
 */
package app.annotation.config;

public interface FreeTextConfiguration
        extends
        ColorConfiguration,
        FillColorConfiguration,
        PreviewConfiguration,
        OpacityConfiguration,
        ThicknessConfiguration,
        TextSizeConfiguration,
        BorderStyleConfiguration,
        LineEndsConfiguration,
        FontConfiguration,
        ResizingConfiguration {

    /**
     * Defaults can be set only for color, opacity, thickness and line ends; the other inherited
     * settings have no setter here.
     */
    interface Builder extends
            ColorConfiguration.Builder<Builder>,
            AnnotationConfiguration.Builder<Builder>,
            OpacityConfiguration.Builder<Builder>,
            ThicknessConfiguration.Builder<Builder>,
            LineEndsConfiguration.Builder<Builder> {
    }
}
