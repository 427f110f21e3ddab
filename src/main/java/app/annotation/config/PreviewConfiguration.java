package app.annotation.config;

/**
 * A configuration that specifies preview settings for annotation creation and editing.
 */
public interface PreviewConfiguration extends AnnotationConfiguration {
    /**
     * @return true if annotation preview should be shown for the annotation type of this configuration
     */
    boolean isPreviewEnabled();
}
