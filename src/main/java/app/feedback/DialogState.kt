/*
 * Holds the dialog to show as a Compose MutableState, so composables reading getState recompose
 * when it changes. showDialog packs its arguments into a DialogMessage and stores it.
 * showErrorDialog picks the texts, image and handlers from the ErrorType, then calls showDialog.
 * Passing null to setState clears the dialog.
 */
package app.feedback

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import de.callemex.android.core.R
import viewmodel.ErrorType

class DialogState {

    /**
     * Starts as null, meaning no dialog is pending; each new message replaces the previous one
     * rather than queueing it.
     */
    private val state: MutableState<DialogMessage?> = mutableStateOf(null)

    /**
     * Returns the live state object itself, so callers can also write to it directly.
     */
    fun getState(): MutableState<DialogMessage?> {
        return state
    }

    fun setState(newState: DialogMessage?) {
        state.value = newState
    }
    
    fun showDialog(
        @StringRes titleId: Int?, @StringRes textId: Int, @DrawableRes imageId: Int,
        @StringRes positiveButtonTextId: Int, @StringRes negativeButtonTextId: Int?,
        positiveButtonClickListener: () -> Unit, negativeButtonClickListener: (() -> Unit)?
    ) {
        setState(
            DialogMessage(
                titleId, textId, imageId, positiveButtonTextId, negativeButtonTextId,
                positiveButtonClickListener, negativeButtonClickListener
            )
        )
    }

    /**
     * NO_INTERNET and NO_INTERNET_COLD_START put reloadContent on the positive button and
     * onBackClick on the negative one. Every other error type gets a single-button server-error
     * dialog whose button calls onBackClick.
     */
    fun showErrorDialog(
        error: ErrorType,
        onBackClick: () -> Unit,
        reloadContent: () -> Unit,
    ) {
        // These are declared without values and each when branch assigns every one exactly once;
        // Kotlin accepts this because apply is inline and runs its block in place once.
        val titleId: Int
        val textId: Int
        val imageId: Int
        val positiveButtonTextId: Int
        val negativeButtonTextId: Int?
        val positiveButtonClickListener: () -> Unit
        val negativeButtonClickListener: (() -> Unit)?

        when (error) {
            ErrorType.NO_INTERNET -> {
                this.apply {
                    titleId = R.string.dialog_error_no_internet_title
                    textId = R.string.dialog_error_no_internet_content
                    imageId = R.drawable.ic_no_internet
                    positiveButtonTextId = R.string.dialog_error_no_internet_button_positive
                    negativeButtonTextId = R.string.dialog_error_no_internet_button_negative
                    positiveButtonClickListener = reloadContent
                    negativeButtonClickListener = onBackClick
                }
            }
            // Same title and handlers as NO_INTERNET, but a different text, image and button
            // labels.
            ErrorType.NO_INTERNET_COLD_START -> {
                this.apply {
                    titleId = R.string.dialog_error_no_internet_title
                    textId = R.string.dialog_error_no_internet_cold_start_content
                    imageId = R.drawable.ic_no_internet_epaper
                    positiveButtonTextId =
                        R.string.dialog_error_no_internet_cold_start_button_positive
                    negativeButtonTextId =
                        R.string.dialog_error_no_internet_cold_start_button_negative
                    positiveButtonClickListener = reloadContent
                    negativeButtonClickListener = onBackClick
                }
            }
            else -> {
                // Fallback for all remaining ErrorType values: there is no negative button, and
                // the only button goes back instead of reloading.
                this.apply {
                    titleId = R.string.dialog_error_server_error_title
                    textId = R.string.dialog_error_server_error_content
                    imageId = R.drawable.ic_server_error
                    positiveButtonTextId = R.string.dialog_error_server_error_button_positive
                    negativeButtonTextId = null
                    positiveButtonClickListener = onBackClick
                    negativeButtonClickListener = null
                }
            }
        }

        showDialog(
            titleId, textId, imageId, positiveButtonTextId,
            negativeButtonTextId, positiveButtonClickListener, negativeButtonClickListener
        )
    }
}
