/*
 * Wraps an Activity so trackers can receive it as a StartTarget.
 */
package app.tracking2

import android.app.Activity
import app.epaper.model.StartTarget

class ActivityEvent(val activity: Activity) : StartTarget
