/*
 * Keeps a StateFlow list of pending snackbar messages. showMessage appends an entry whose id is
 * the high 64 bits of a random UUID and whose literal text is null.
 */
package app.feedback

import androidx.annotation.StringRes
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SnackbarState {

    private val messages = MutableStateFlow<List<SnackbarMessage>>(emptyList())

    fun getMessages(): MutableStateFlow<List<SnackbarMessage>> {
        return messages
    }

    fun showMessage(@StringRes messageId: Int) {
        // update retries when the value changes concurrently, so appends made at the same time are
        // not lost.
        messages.update { messages ->
            messages + SnackbarMessage(
                id = UUID.randomUUID().mostSignificantBits,
                messageId = messageId,
                message = null
            )
        }
    }
}
