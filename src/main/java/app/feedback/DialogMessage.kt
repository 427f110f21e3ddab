/*
 * Immutable description of one dialog: string and drawable resource ids plus click handlers, with
 * the title and negative-button fields nullable.
 */
package app.feedback

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DialogMessage(
    @StringRes val titleId: Int?,
    @StringRes val textId: Int,
    @DrawableRes val imageId: Int,
    @StringRes val positiveButtonTextId: Int,
    @StringRes val negativeButtonTextId: Int?,
    val positiveButtonClickListener: () -> Unit,
    val negativeButtonClickListener: (() -> Unit)?
)
