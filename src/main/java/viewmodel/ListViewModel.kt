package viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.util2.ConnectivityChecker
import de.callemex.android.data.lean.model.BaseModel

/**
 * Abstract class that holds a list of items for arbitrary [MODEL]s.
 */
abstract class ListViewModel<MODEL : BaseModel>(netUtils: ConnectivityChecker) : StatefulViewModel<MODEL>(netUtils) {

    /**
     * Kept apart from observableItems. clearModel resets both, and other updates must keep them in
     * step themselves.
     */
    val itemsLiveData: MutableLiveData<ArrayList<BaseModel>> = MutableLiveData()
    private val observableItems = ObservableArrayList<BaseModel>()

    /**
     * Simple access to the items currently set on this ViewModel. Still recommended to notify
     * manually after modifying the list.
     *
     */
    val items: ObservableArrayList<BaseModel> get() {
        // Returns the held list itself, not a copy.
        return observableItems
    }

    /**
     * Easy release of the livedata containing your items. Should enable easier binding.
     *
     */
    fun getLiveItems(): MutableLiveData<ArrayList<BaseModel>> {
        return itemsLiveData
    }

    /**
     * setValue must run on the main thread, so clearModel must too. The LiveData gets a fresh
     * empty list rather than a cleared one.
     */
    override fun clearModel() {
        super.clearModel()
        observableItems.clear()
        itemsLiveData.setValue(ArrayList<BaseModel>())
    }
}
