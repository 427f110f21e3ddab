// Stand-in for the search-dialog library's row-click callback (ir.mirrajabi.searchdialog, not
// served on Maven Central): gets the dialog, the clicked item and its position.
package ir.mirrajabi.searchdialog.core

fun interface SearchResultListener<T> {
    fun onSelected(dialog: BaseSearchDialogCompat<*>, item: T, position: Int)
}
