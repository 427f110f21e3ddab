// Stand-in for the search-dialog library's row-click callback (ir.mirrajabi.searchdialog, not
// served on Maven Central): gets the dialog, the clicked item and its position.
package searchbase

fun interface ItemClickListener<T> {
    fun onClick(dialog: Dialog2<*>, item: T, position: Int)
}
