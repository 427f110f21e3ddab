/*
 * Combines color, fill, preview, outline and overlay-text settings; its builder can set only the
 * default color.
 */
package app.annotation.config;

public interface CompositeConfiguration
        extends ColorConfiguration,
        FillColorConfiguration,
        PreviewConfiguration,
        OutlineColorConfiguration,
        OverlayTextConfiguration {

    interface Builder extends ColorConfiguration.Builder<Builder>, AnnotationConfiguration.Builder<Builder> {
    }
}
