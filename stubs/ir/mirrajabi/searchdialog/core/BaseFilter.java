// Stand-in for the search-dialog library's filter base (ir.mirrajabi.searchdialog, not served on
// Maven Central): an android.widget.Filter that tells its OnPerformFilterListener when a run starts
// and finishes. search.dialog.SearchFilter does the matching.
package ir.mirrajabi.searchdialog.core;

import android.widget.Filter;

public abstract class BaseFilter extends Filter {
    private OnPerformFilterListener onPerformFilterListener;

    public void setOnPerformFilterListener(OnPerformFilterListener onPerformFilterListener) {
        this.onPerformFilterListener = onPerformFilterListener;
    }

    public void doBeforeFiltering() {
        if (onPerformFilterListener != null) {
            onPerformFilterListener.doBeforeFiltering();
        }
    }

    public void doAfterFiltering() {
        if (onPerformFilterListener != null) {
            onPerformFilterListener.doAfterFiltering();
        }
    }
}
