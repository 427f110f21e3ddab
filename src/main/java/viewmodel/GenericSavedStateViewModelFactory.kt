package viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Saved state factory which delegates the creation of the viewModel to a [ViewModelCreator],
 * passing the [SavedStateHandle] and the default arguments.
 */
class GenericSavedStateViewModelFactory<V : ViewModel>(
    private val viewModelFactory: ViewModelCreator<V>,
    private val defaultArgs: Bundle?,
    owner: SavedStateRegistryOwner)
    : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * key and modelClass are not used. The cast is unchecked, so a creator returning another type
     * fails only where the result is used as T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return viewModelFactory.create(
            handle,
            defaultArgs
        ) as T
    }
}
