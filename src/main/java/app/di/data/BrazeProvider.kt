package app.di.data

import android.content.Context
import com.braze.Braze

/**
 * Hands out the Braze instance for the given context.
 */
class BrazeProvider {
    fun get(context: Context): Braze = Braze.getInstance(context)
}
