/*
 * Adds no settings beyond the base configuration; its builder offers only build.
 */
package app.annotation.config;

public interface EmptyConfiguration extends AnnotationConfiguration {

    interface Builder extends AnnotationConfiguration.Builder<Builder> {
    }
}
