// Stand-in for the search-dialog library's filter-state callback (ir.mirrajabi.searchdialog, not
// served on Maven Central): told when a filter run starts and when it has published its results.
package ir.mirrajabi.searchdialog.core;

public interface OnPerformFilterListener {
    void doBeforeFiltering();

    void doAfterFiltering();
}
