// Stand-in for the search-dialog library's filter-result callback (ir.mirrajabi.searchdialog, not
// served on Maven Central): receives the items a filter run kept.
package ir.mirrajabi.searchdialog.core;

import java.util.ArrayList;

public interface FilterResultListener<T> {
    void onFilter(ArrayList<T> items);
}
