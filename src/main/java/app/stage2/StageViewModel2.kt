/*
 * Binds a StageWithContent for data binding; without a model, the link is null and the name is
 * empty.
 */
package app.stage2

import androidx.databinding.Bindable
import de.callemex.android.core.link.Link
import viewmodel.BindableItemViewModel

open class StageViewModel2 : BindableItemViewModel<StageWithContent>() {

    @Bindable
    fun getLink(): Link? {
        return model?.link
    }

    @Bindable
    fun getName(): String {
        return model?.name() ?: ""
    }

}
