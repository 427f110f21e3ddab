/*
 * Start target holding an Activity and an Intent, which may be null.
 */
package app.epaper.model

import android.app.Activity
import android.content.Intent

class ActivityStart(
  val activity: Activity,
  val intent: Intent?,
) : StartTarget
