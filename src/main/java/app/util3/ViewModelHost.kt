/*
 * Declares a host that exposes a typed view model and restores Bundle state.
 */
package app.util3

import android.os.Bundle
import viewmodel.BaseViewModel

interface ViewModelHost<VM : BaseViewModel<*>> {

    val viewModel: VM

    fun restoreState(savedInstanceState: Bundle?)
}
