/*
 * Axis along which pages scroll: horizontal or vertical.
 */
package app.pdf.view;

public enum ScrollOrientation {
    HORIZONTAL,
    VERTICAL
}
