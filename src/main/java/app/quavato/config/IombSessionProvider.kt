/*
 * Exposes a ConfigStore tracker; TrackerFactory builds a provider from an IOMB setup and local
 * config.
 */
package app.quavato.config

import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup

interface IombSessionProvider {
  
  val tracker: ConfigStore
  
  fun interface TrackerFactory {
    fun createTracker(setup: IOMBSetup, localConfig: IOMBConfig): IombSessionProvider
  }
}
