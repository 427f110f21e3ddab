// Stand-in for the search-dialog library's filter base (ir.mirrajabi.searchdialog, not served on
// Maven Central): an android.widget.Filter that tells its FilterStateListener when a run starts and
// finishes. search.dialog.SearchFilter does the matching.
package searchbase;

import android.widget.Filter;

public abstract class BaseFilter extends Filter {
    private FilterStateListener filterStateListener;

    public void setFilterStateListener(FilterStateListener filterStateListener) {
        this.filterStateListener = filterStateListener;
    }

    public void notifyFilterStarted() {
        if (filterStateListener != null) {
            filterStateListener.onFilterStarted();
        }
    }

    public void notifyFilterFinished() {
        if (filterStateListener != null) {
            filterStateListener.onFilterFinished();
        }
    }
}
