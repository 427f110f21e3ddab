// Stand-in for the search-dialog library's filter-result callback (ir.mirrajabi.searchdialog, not
// served on Maven Central): receives the items a filter run kept.
package searchbase;

import java.util.ArrayList;

public interface FilterListener<T> {
    void onFilter(ArrayList<T> items);
}
