/*
 * Layout choices for showing one page, two pages, or automatic.
 */
package app.pdf.view;

public enum PageLayoutMode {
    SINGLE,
    DOUBLE,
    AUTO
}
