/*
 * Lets callers hand a URL to whatever shows it.
 */
package app.controller;

public interface UrlTarget {
    void loadUrl(String url);
}
