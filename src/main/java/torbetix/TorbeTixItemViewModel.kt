/*
 * View model for a single TorbeTixItem. setModel copies the item's label, subtitle, selection and
 * activation into LiveData. switchSelectedState flips the item between ACTIVATED and DEACTIVATED,
 * sets its selection from the result and saves it through the repository in a coroutine. Each
 * LiveData is backed by a lazily created MutableLiveData and is exposed both read-only and
 * mutable, and both views return the same instance.
 */
package torbetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dispatch.ScopeProvider
import kotlinx.coroutines.launch
import app.stage.StageRepository
import viewmodel.BaseModelViewModel

open class TorbeTixItemViewModel(
    private val repository: StageRepository,
    private val scopeProvider: ScopeProvider
) : BaseModelViewModel<TorbeTixItem>() {

    /**
     * Created on first access, so label and mutableLabel share this one instance.
     */
    private val labelLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val label: LiveData<String>
        get() = mutableLabel

    val mutableLabel: MutableLiveData<String>
        get() = labelLiveData

    private val selectedLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val selected: LiveData<Boolean>
        get() = mutableSelected

    val mutableSelected: MutableLiveData<Boolean>
        get() = selectedLiveData

    private val activatedLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val activated: LiveData<Boolean>
        get() = mutableActivated

    val mutableActivated: MutableLiveData<Boolean>
        get() = activatedLiveData

    private val subtitleLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val subtitle: LiveData<String>
        get() = mutableSubtitle

    val mutableSubtitle: MutableLiveData<String>
        get() = subtitleLiveData

    /**
     * Reads the model back after super.setModel; if it is null, no LiveData changes, and assigning
     * value must happen on the main thread.
     */
    override fun setModel(element: TorbeTixItem) {
        super.setModel(element)
        model?.let {
            mutableLabel.value = it.label
            mutableSubtitle.value = it.subtitle
            mutableSelected.value = it.isSelected
            // Activation is derived from state equal to ACTIVATED, not from the isActivated
            // property.
            mutableActivated.value = (it.state == TorbeTixItem.ItemState.ACTIVATED)
        }
    }

    /**
     * Does nothing when no model is set.
     */
    fun switchSelectedState() {
        model?.run {
            setState(
                if (state == TorbeTixItem.ItemState.ACTIVATED) {
                    TorbeTixItem.ItemState.DEACTIVATED
                } else TorbeTixItem.ItemState.ACTIVATED
            )
            // Selection becomes the inverse of isActivated as read after setState has run.
            isSelected = !isActivated
            mutableActivated.value = (state == TorbeTixItem.ItemState.ACTIVATED)
            // The save is launched asynchronously on the provider's scope with the item itself, so
            // this method returns before the data is saved.
            scopeProvider.scope.launch {
                repository.savePersonalisation(this@run)
            }
        }
    }
}
