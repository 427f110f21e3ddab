package app.weather

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.location.AreaInfo
import app.location.LocationList
import app.location.LocationRepository
import app.usecase2.Result
import de.callemex.MeinKlub.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import search.dialog.SearchDialog
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The controller class used for handling the search dialog's logic and search input binding.
 *
 * @param locationRepository The abstraction hiding all logic behind this search.
 *
 * @see SearchableArea
 * @see LocationRepository
 * @see SearchDialog
 */
class SearchDialogController(private val locationRepository: LocationRepository) {

    /**
     * Maps the given areas to their searchable representation.
     * @param list The areas to map.
     * @return A list of searchable items, one for each area.
     */
    private fun toSearchableAreas(list: List<AreaInfo>): ArrayList<SearchableArea> {
        val items = list.map { SearchableArea(it) }
        return ArrayList(items)
    }

    /**
     * Updates the search view with the results item mapped to the [SearchableArea] representation.
     * @param dialog The searchable dialog component with a loading view in it for asynchronous management of it.
     * @param result The result from the server or component wrapped in a [Result].
     *
     * @see Result
     * @see SearchableArea
     */
    private fun updateResults(dialog: SearchDialog<SearchableArea>, result: Result<List<AreaInfo>, LocationList>) {
        // Loading is hidden first, so it ends even when the result adds no items.
        dialog.showLoading(show = false)

        // A Fallback shows its list, or an empty list when that list is null. An Expected shows at
        // most its current area and leaves the list unchanged if any part of that chain is null.
        when (result) {
            is Result.Fallback -> {
                val fallback = arrayListOf<AreaInfo>()
                result.fallbackValue?.let { fallback.addAll(it) }
                dialog.resultsAdapter.setItems(toSearchableAreas(fallback))
            }
            is Result.Expected -> result.expectedValue?.current?.area?.let {
                dialog.resultsAdapter.setItems(toSearchableAreas(listOf(it)))
            }
        }
    }

    /**
     * Creates and shows the search dialog used to search for a city. Choosing a result saves the area and
     * subscribes to its weather.
     *
     * @param context The context of this creation used to read resources and bind data.
     * @param testDialog An optional dialog used instead of a newly created one.
     * @return An observable emitting the [ForecastArea] chosen by the user.
     *
     * @see ForecastArea
     * @see LocationRepository
     */
    @SuppressLint("CheckResult")
    fun createSearchDialog(context: Context, testDialog: SearchDialog<SearchableArea>? = null): Observable<AreaInfo> {
        // A null manager only turns off showing and hiding the keyboard. Search and selection
        // still work.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        var disposable: Disposable? = null
        val resultsPublisher = io.reactivex.subjects.PublishSubject.create<AreaInfo>()
        // This is set in the post below once the search box is attached, and it stays null until
        // then.
        var windowToken: IBinder? = null

        // A given testDialog is used as is, so this selection handler is not attached to it.
        val searchDialog = testDialog ?: SearchDialog<SearchableArea>(context,
                context.getString(R.string.weather_dialog_title),
                context.getString(R.string.weather_search_hint),
                null, arrayListOf()) { dialog, item, _ ->

            with(item.area) {
                // The area is saved before its weather is requested, and subscribers of the
                // returned stream are notified last.
                locationRepository.saveArea(this)
                locationRepository.subscribeWeather(this)
                resultsPublisher.onNext(this)
            }

            inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
            dialog.dismiss()
        }

        searchDialog.setLoadingEnabled(loadingIsEnabled = false)
        // The listener reads disposable when the dialog is dismissed, so it sees the value
        // assigned below.
        searchDialog.setOnDismissListener { disposable?.dispose() }

        val searchPublisher = io.reactivex.subjects.PublishSubject.create<String>()
        // Queries must stay unchanged for 500 ms, and repeats are dropped. For example, typing
        // "Ber" and then "Berl" within 500 ms searches only "Berl". switchMap drops an older
        // search when a newer query arrives. An error becomes an empty Fallback and completes the
        // pipeline.
        disposable = searchPublisher.debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { searchDialog.showLoading(true) }
                .switchMap { locationRepository.searchLocations(it).flatMapObservable { list -> Observable.just(list) } }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(Result.Fallback(emptyList()))
                .subscribe { updateResults(searchDialog, it) }

        searchDialog.show()

        // This is posted so the window token and the keyboard request are taken after the search
        // box is attached to the shown window.
        searchDialog.searchBox.post {
            windowToken = searchDialog.searchBox.windowToken
            inputMethodManager?.showSoftInput(searchDialog.searchBox, InputMethodManager.SHOW_IMPLICIT)
        }

        bindSearchInput(searchDialog.searchBox, searchPublisher)
        return resultsPublisher
    }

    /**
     * Adds a text listener and binds the input action to supress any additional newline writes.
     * Additionally it pushes the observed text stream into the result publisher for further mapping of results.
     *
     * @param source The edit text used to fetch the stream.
     * @param publisher The publisher used to push all results.
     */
    private fun bindSearchInput(source: EditText, publisher: io.reactivex.subjects.PublishSubject<String>) {
        // Single-line mode stops Enter from inserting newlines. Returning true marks every editor
        // action as handled.
        source.isSingleLine = true
        source.addTextChangedListener(SearchTextWatcher(publisher))
        source.setOnEditorActionListener { _, _, _ -> true }
    }

    /**
     * The text watcher pushing every non-blank input into the query stream.
     *
     * @param queryPublisher The publisher used to push all queries.
     */
    class SearchTextWatcher(private val queryPublisher: io.reactivex.subjects.PublishSubject<String>) : DefaultTextWatcher {

        override fun afterTextChanged(s: Editable?) {
            val input = s?.toString()
            // Blank input is never published, so clearing the box leaves the previous results on
            // screen.
            if (input == null || input.isBlank()) {
                return
            }

            queryPublisher.onNext(input)
        }
    }
}
