/*
 * Choices for how a page is scaled to the view.
 */
package app.pdf.view;

public enum PageFitMode {
    FIT_TO_SCREEN,
    FIT_TO_WIDTH
}
