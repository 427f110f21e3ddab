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
 * A measurement session, one per SessionType (o gives it). Once initialized with the offer
 * identifier (u), events logged with A are queued in a, stored, and sent in batches while the
 * session is started (M) until it is stopped (N).
 */
public abstract class e_2 {

    private static boolean debugMode = false;

    public final EventQueue a = new EventQueue(this);

    private Context context;
    private String offerIdentifier;
    private ReportType reportType;
    private boolean initialized = false;
    private boolean started = false;
    private ReceiverGroup receivers;

    public static e_2 o(SessionType sessionType) {
        if (sessionType == SessionType.OEWA) {
            return OeWaTracker.getInstance();
        }
        return SzmTracker.getInstance();
    }

    /**
     * Whether the library logs; set by the debug flag of the last initialized session.
     */
    public static boolean w() {
        return debugMode;
    }

    public abstract SessionType q();

    public abstract void t(Context context, @NonNull String pageIdentifier, boolean createUniqueIdentifier, @NonNull ReportType reportType);

    public boolean v() {
        return initialized;
    }

    public String n() {
        return offerIdentifier;
    }

    boolean isStarted() {
        return started;
    }

    /**
     * Initializes the session with its offer identifier, restoring the events an earlier run
     * left unsent.
     */
    protected void u(Context context, SessionType sessionType, String pageIdentifier, String url, String title,
                     boolean createUniqueIdentifier, boolean analytical, ReportType reportType) {
        this.context = context.getApplicationContext();
        DaltalixLogger.setContext(this.context);
        this.offerIdentifier = pageIdentifier;
        this.reportType = reportType;
        debugMode = createUniqueIdentifier;
        initialized = true;
        a.restore(this.context);
        DaltalixLogger.info(String.format("<%s> Session initialized for offer %s (%s).", sessionType.state, pageIdentifier, reportType.value));
    }

    /**
     * Starts the session: queued events are sent, and again whenever the device is back online.
     */
    public void M() {
        if (!initialized) {
            DaltalixLogger.warn(String.format("<%s> Session not initialized, not started.", q().state));
            return;
        }
        if (!started) {
            started = true;
            if (receivers == null) {
                receivers = new ReceiverGroup(q());
            }
            receivers.onRegistered(context);
        }
        a.dispatch();
    }

    /**
     * Stops the session; queued events stay stored until it is started again.
     */
    public void N() {
        if (started) {
            started = false;
            receivers.onUnregistered(context);
        }
    }

    /**
     * Logs an event; it is dropped when the session is not initialized.
     */
    public void A(c_2 event) {
        if (!initialized) {
            DaltalixLogger.warn(String.format("<%s> Session not initialized, event dropped.", q().state));
            return;
        }
        n_2 loggedEvent = EventFactory.createEvent(context, event, null, ProcessingResult.SUCCESS);
        DaltalixLogger.logEvent(q(), loggedEvent);
        a.add(loggedEvent);
    }
}
