/*
 * Base model holding the list of TorbeTixItem states; it is always valid and reports whether any
 * item is activated.
 */
package torbetix

import de.callemex.android.data.lean.model.BaseModel

data class StageConfiguration(
    val states: List<TorbeTixItem>
) : BaseModel {

    override fun isValid(): Boolean = true

    fun hasActivatedState(): Boolean = states.any { it.isActivated }
}
