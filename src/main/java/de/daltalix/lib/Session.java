package de.daltalix.lib;

import android.content.Context;

import androidx.annotation.NonNull;

import analytics.daltalix.DaltalixLogger;
import analytics.daltalix.EventFactory;
import analytics.daltalix.OeWaTracker;
import analytics.daltalix.ProcessingResult;
import analytics.daltalix.ReceiverGroup;
import analytics.daltalix.ReportType;
import analytics.daltalix.SessionType;
import analytics.daltalix.SzmTracker;

/**
 * A measurement session, one per SessionType (getSessionInstance gives it). Once initialized with
 * the offer identifier (initialize), events logged with logEvent are queued in eventQueue, stored,
 * and sent in batches while the session is started (startSession) until it is stopped (stopSession).
 */
public abstract class Session {

    private static boolean debugMode = false;

    public final EventQueue eventQueue = new EventQueue(this);

    private Context context;
    private String offerIdentifier;
    private ReportType reportType;
    private boolean initialized = false;
    private boolean started = false;
    private ReceiverGroup receivers;

    public static Session getSessionInstance(SessionType sessionType) {
        if (sessionType == SessionType.OEWA) {
            return OeWaTracker.getInstance();
        }
        return SzmTracker.getInstance();
    }

    /**
     * Whether the library logs; set by the debug flag of the last initialized session.
     */
    public static boolean isDebugModeEnabled() {
        return debugMode;
    }

    public abstract SessionType getSessionType();

    public abstract void initSession(Context context, @NonNull String offerIdentifier, boolean debugEnabled, @NonNull ReportType reportType);

    public boolean isInitialized() {
        return initialized;
    }

    public String getOfferIdentifier() {
        return offerIdentifier;
    }

    boolean isStarted() {
        return started;
    }

    /**
     * Initializes the session with its offer identifier, restoring the events an earlier run
     * left unsent.
     */
    protected void initialize(Context context, SessionType sessionType, String offerIdentifier, String url, String title,
                     boolean debugEnabled, boolean analytical, ReportType reportType) {
        this.context = context.getApplicationContext();
        DaltalixLogger.setContext(this.context);
        this.offerIdentifier = offerIdentifier;
        this.reportType = reportType;
        debugMode = debugEnabled;
        initialized = true;
        eventQueue.restore(this.context);
        DaltalixLogger.info(String.format("<%s> Session initialized for offer %s (%s).", sessionType.state, offerIdentifier, reportType.value));
    }

    /**
     * Starts the session: queued events are sent, and again whenever the device is back online.
     */
    public void startSession() {
        if (!initialized) {
            DaltalixLogger.warn(String.format("<%s> Session not initialized, not started.", getSessionType().state));
            return;
        }
        if (!started) {
            started = true;
            if (receivers == null) {
                receivers = new ReceiverGroup(getSessionType());
            }
            receivers.onRegistered(context);
        }
        eventQueue.dispatch();
    }

    /**
     * Stops the session; queued events stay stored until it is started again.
     */
    public void stopSession() {
        if (started) {
            started = false;
            receivers.onUnregistered(context);
        }
    }

    /**
     * Logs an event; it is dropped when the session is not initialized.
     */
    public void logEvent(Event event) {
        if (!initialized) {
            DaltalixLogger.warn(String.format("<%s> Session not initialized, event dropped.", getSessionType().state));
            return;
        }
        LoggedEvent loggedEvent = EventFactory.createEvent(context, event, null, ProcessingResult.SUCCESS);
        DaltalixLogger.logEvent(getSessionType(), loggedEvent);
        eventQueue.add(loggedEvent);
    }
}
