/*
 * Logs an IllegalArgumentException that names the model's class and the missing part, then returns
 * null typed as any T, so converters can return the result directly.
 */
package app.teaser

import logging.Logger
import de.callemex.android.data.lean.model.BaseModel

internal fun <T> BaseModel.reportUnsupported(missing: String): T? {
  val exception = IllegalArgumentException("Unable to convert ${this::class.java.simpleName} to UI model because of missing or unsupported $missing")
  Logger.logError(exception)
  return null
}
