/*
 * Pairs color settings with icon-name choices; its builder can set only the default color.
 */
package app.annotation.config;

public interface IconAnnotationConfiguration
        extends
        ColorConfiguration,
        IconNameConfiguration {

    interface Builder extends ColorConfiguration.Builder<Builder>, AnnotationConfiguration.Builder<Builder> {
    }
}
