package viewmodel

import de.callemex.android.data.lean.model.BaseModel

/**
 * Base [BaseViewModel] with an empty [loadData].
 */
abstract class BaseModelViewModel<MODEL : BaseModel> : BaseViewModel<MODEL>() {

    /**
     * Does nothing, so subclasses that only hold a model need not override it.
     */
    override fun loadData() {}
}
