/*
 * Session tracker that reports content opens to two measurement channels, a session and an
 * optional Measurement. release() starts tracking. On first use it runs init(), which initialises
 * the session, copies the debug flag into TrackerConfig and routes TrackerConfig logging to
 * Logger. onAppBackground() stops both channels and clears running. setListener() does nothing
 * unless running: an ActivityEvent starts IrlSession and builds the measurement, and a
 * ContentStart sends an open event with a derived keyword. The measurement exists only after an
 * ActivityEvent, so opens before that reach the session alone.
 */
package app.tracking2

import analytics.daltalix.DocumentEvent
import analytics.daltalix.ReportType
import analytics.daltalix.SessionType
import android.app.Activity
import android.app.Application
import app.consent2.Vendor
import app.defaults.MeasurementFactory
import app.defaults.TrackerConfig
import app.epaper.model.ContentStart
import app.epaper.model.StartTarget
import logging.Logger
import app.session3.IrlSession
import de.callemex.android.core.teaser.video.Video
import de.daltalix.lib.Session
import de.daltalix.lib.iomb.IOMBEvent
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import launch.SessionTracker

class AgofIveTracker(
    private val application: Application,
    private val token: String,
    private val url: String,
    private val isDebug: Boolean
) : SessionTracker {
    private var running: Boolean = false
    /**
     * Set once init() has run, so release() initialises the session only on the first start.
     */
    private var started: Boolean = false
    private var measurement: Measurement? = null
    override fun isRunning() = running
    fun setRunning(boolean: Boolean) {
        running = boolean
    }

    override fun onActivityStart(activity: Activity) {}
    override fun onActivityStop(activity: Activity) {}
    fun createMeasurement() {
        val ivw = IOMBSetup(url, token)
        measurement = MeasurementFactory.create(ivw)
    }

    override fun onAppForeground() {}
    override fun onAppBackground() {
        Logger.info("Stop AgofIve Tracker")
        setRunning(false)
        Session.getSessionInstance(SessionType.SZM).stopSession()
        MeasurementFactory.stop(Measurement.Type.IOMB)
    }

    fun init() {
        Session.getSessionInstance(SessionType.SZM).initSession(application, token, isDebug, ReportType.LIN)
        // Replaces the default taken from the build type with this tracker's debug flag.
        TrackerConfig.enabled = isDebug
        registerLogger()
        started = true
    }

    override fun release() {
        Logger.info("Start AgofIve Tracker")
        // init not called => init tracker, add logger
        if (!started) {
            init()
        }
        setRunning(true)
        Session.getSessionInstance(SessionType.SZM).startSession()
    }

    override fun setParams(data: Map<String, String>) {
    }

    override fun setListener(event: StartTarget) {
        if (!isRunning()) return
        if (event is ContentStart) {

            // Prefixes the slug with "and" and appends "_l" for live videos: slug "sport" gives
            // "andsport", or "andsport_l" when live.
            fun buildKeyword(target: ContentStart): String {
                var keyword = "and"
                keyword += target.content.getSlug()

                if (target.content is Video) {
                    if (target.content.isLive()) {
                        keyword += "_l"
                    }
                }
                return keyword
            }
            val category = buildKeyword(event)
            Logger.info("AgofIve Tracker: $event category: $category")

            Session.getSessionInstance(SessionType.SZM).logEvent(
                DocumentEvent(
                    DocumentEvent.DocumentAction.Open, category, ""
                )
            )

            // Null until an ActivityEvent has called createMeasurement(); until then this open
            // event is skipped.
            measurement?.logEvent(
                IOMBEvent(
                    IOMBEvent.Type.Open,
                    category,
                    ""
                )
            )
        } else if (event is ActivityEvent) {
            Logger.info("AgofIve Tracker: Start IRLSession")
            IrlSession.init(event.activity, token)
            IrlSession.startSession()
            // Each ActivityEvent replaces any earlier measurement with a new one.
            createMeasurement()
        }

    }

    fun registerLogger() {
        TrackerConfig.logger = TrackerLogListener()
    }

    /**
     * Sends entries that carry a throwable to Logger.error and all others to Logger.info, dropping
     * the priority and tag.
     */
    class TrackerLogListener : TrackerConfig.LogListener {
        override fun log(priority: Int, tag: String, message: String?, throwable: Throwable?) {
            when {
                throwable != null -> Logger.error(throwable, message)
                else -> Logger.info(message)
            }
        }
    }

    companion object {
        val keyProvider = object : Vendor {
            override val key = "ToDo"
        }
    }
}
