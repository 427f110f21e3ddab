package app.weather

import android.text.TextWatcher

/**
 * A [TextWatcher] with empty [beforeTextChanged] and [onTextChanged], so implementations only need to
 * provide [afterTextChanged].
 */
interface DefaultTextWatcher : TextWatcher {

    /**
     * Both callbacks have default bodies, so overriding afterTextChanged alone satisfies the whole
     * TextWatcher contract.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // does nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // does nothing
    }
}
