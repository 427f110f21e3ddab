// Stand-in for the search-dialog library's base dialog (ir.mirrajabi.searchdialog, not served on
// Maven Central), written from its subclass search.dialog.SearchDialog and from
// app.weather.SearchDialogController. It inflates the subclass's layout, hands it to
// getView, puts the results adapter (the library's adapter, copied as
// search.ui.SearchListAdapter) on the list with the subclass's id, and runs the filter on every
// change of the search box. Without a filter of its own it filters the items with the library's
// filter, copied as search.dialog.SearchFilter, by title.
package ir.mirrajabi.searchdialog.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import search.dialog.SearchFilter
import search.ui.SearchListAdapter

abstract class BaseSearchDialogCompat<T : Searchable>(
    context: Context,
    private val items: ArrayList<T>,
    private var filter: Filter?,
    private var adapter: SearchListAdapter<T>?,
    var filterResultListener: FilterResultListener<T>?,
) : Dialog(context) {

    private var dialogView: View? = null

    abstract fun getLayoutResId(): Int

    abstract fun getRecyclerViewId(): Int

    abstract fun getSearchBoxId(): Int

    abstract fun getView(view: View)

    abstract fun showLoading(show: Boolean)

    lateinit var searchBox: EditText
        private set

    val resultsAdapter: SearchListAdapter<T>
        @JvmName("getAdapter") get() = adapter!!

    fun getItems(): ArrayList<T> = items

    fun setAdapter(adapter: SearchListAdapter<T>) {
        this.adapter = adapter
        dialogView?.findViewById<RecyclerView>(getRecyclerViewId())?.let { list ->
            if (list.layoutManager == null) {
                list.layoutManager = LinearLayoutManager(context)
            }
            list.adapter = adapter
        }
    }

    fun getFilter(): Filter {
        return filter ?: SearchFilter(items, FilterResultListener<T> { filterResultListener?.onFilter(it) }, false, 0f)
            .also { filter = it }
    }

    fun setLoadingEnabled(loadingIsEnabled: Boolean) {
        showLoading(loadingIsEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        dialogView = view
        getView(view)
        searchBox = view.findViewById(getSearchBoxId())
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                getFilter().filter(s)
            }
        })
    }
}
