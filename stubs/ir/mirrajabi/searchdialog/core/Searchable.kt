// Stand-in for the searchable-item interface of the search-dialog library that search/dialog and
// search/ui copy (ir.mirrajabi.searchdialog, which Maven Central doesn't serve). A dialog row shows
// and filters by its title.
package ir.mirrajabi.searchdialog.core

interface Searchable {
    val title: String
}
