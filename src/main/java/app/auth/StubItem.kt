/*
 * Gives a BaseModel three text properties plus isValid; every one of them raises
 * NullPointerException, so none of them ever returns a value.
 */
package app.auth

import de.callemex.android.data.lean.model.BaseModel

// Accessors are not implemented and always throw.
class StubItem : BaseModel {

    val title: String get() = throw NullPointerException()

    val subtitle: String get() = throw NullPointerException()

    val description: String get() = throw NullPointerException()

    override fun isValid(): Boolean = throw NullPointerException()
}
