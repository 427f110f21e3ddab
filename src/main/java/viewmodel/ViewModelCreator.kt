package viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Creates a viewModel from a [SavedStateHandle] and the default arguments, used in combination
 * with [GenericSavedStateViewModelFactory].
 */
interface ViewModelCreator<T : ViewModel?> {
    /**
     * bundle is the factory's default arguments and may be null.
     */
    fun create(savedStateHandle: SavedStateHandle, bundle: Bundle?): T
}
