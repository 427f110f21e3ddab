/*
 * Pairs a button's string resource with the callback its click runs.
 */
package app.dialog

import android.view.View
import androidx.annotation.StringRes

data class DialogButton(
    @StringRes val text: Int,
    var listener: (View) -> Unit
)
