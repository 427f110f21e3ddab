/*
 * Choices for scrolling page by page or continuously.
 */
package app.pdf.view;

public enum ScrollMode {
    PER_PAGE,
    CONTINUOUS
}
