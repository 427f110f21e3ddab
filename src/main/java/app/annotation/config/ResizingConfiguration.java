/*
 * Reports separately whether horizontal and vertical resizing are enabled.
 */
package app.annotation.config;

public interface ResizingConfiguration extends AnnotationConfiguration {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
