/*
 * Joins color and opacity settings; both of its builder's setters return this Builder, so calls
 * can be chained.
 */
package app.annotation.config;

public interface ColorOpacityConfiguration extends ColorConfiguration, OpacityConfiguration {

    interface Builder extends ColorConfiguration.Builder<Builder>, OpacityConfiguration.Builder<Builder> {}
}
