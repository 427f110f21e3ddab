/*
 * Contract for a component that runs its setup when handed an Android Context.
 */
package app.startup

import android.content.Context

interface StartupHook {
  fun initialize(context: Context)
}
