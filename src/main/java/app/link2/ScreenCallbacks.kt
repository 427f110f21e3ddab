/*
 * Hooks a screen implements, including binding its items from a StatefulViewModel.
 */
package app.link2

import de.callemex.android.data.lean.model.BaseModel
import android.content.Context
import viewmodel.StatefulViewModel

interface ScreenCallbacks {
    fun onReset()
    fun onAttach(context: Context)
    fun bindItems(viewModel: StatefulViewModel<*>)
}
