package de.daltalix.lib;

import android.content.Context;

import org.json.JSONArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.daltalix.ConfigUpdateReason;
import analytics.daltalix.DaltalixLogger;
import analytics.daltalix.EventArchive;
import analytics.daltalix.EventDispatcher;
import analytics.daltalix.IolStats;
import analytics.daltalix.JsonArrayUtils;

/**
 * The events of one session waiting to be sent. Every change is written to the event archive, a
 * batch in flight to the sending archive, so nothing is lost when the app stops. One batch is sent
 * at a time; the dispatcher reports back through onBatchSent, requeue (keep for later) and
 * onBatchFailed (keep for later when asked to retry, else drop).
 */
public final class EventQueue {

    /**
     * Events kept unsent for at most a week.
     */
    static final CacheTimePolicy CACHE_TIME_POLICY = new CacheTimePolicy(7 * 24 * 60 * 60);

    /**
     * A batch is sent as soon as this many events are queued.
     */
    static final int BATCH_SIZE = 10;

    private final Session session;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private EventArchive archive;
    private Context context;
    private JSONArray events = new JSONArray();
    private boolean dispatching = false;

    EventQueue(Session session) {
        this.session = session;
    }

    /**
     * Restores what an earlier run left: events not yet sent, and a batch whose sending never
     * reported back.
     */
    synchronized void restore(Context context) {
        this.context = context;
        archive = new EventArchive(context);
        JSONArray sending = archive.readSendingEvents(session.getSessionType());
        events = JsonArrayUtils.concat(sending, archive.readEvents(session.getSessionType()));
        archive.deleteSendingEvents();
        archive.saveEvents(events, CACHE_TIME_POLICY);
    }

    synchronized void add(LoggedEvent event) {
        events.put(event.getJson());
        archive.saveEvents(events, CACHE_TIME_POLICY);
        if (events.length() >= BATCH_SIZE) {
            dispatch();
        }
    }

    /**
     * Sends the queued events as one batch, unless the session is stopped, a batch is in flight or
     * nothing is queued.
     */
    public synchronized void dispatch() {
        if (archive == null || !session.isStarted() || dispatching || events.length() == 0) {
            return;
        }
        JSONArray batch = events;
        events = new JSONArray();
        archive.saveSendingEvents(batch, CACHE_TIME_POLICY);
        archive.saveEvents(events, CACHE_TIME_POLICY);
        dispatching = true;
        executor.execute(new EventDispatcher(context, batch, session.getSessionType(), true));
    }

    synchronized int size() {
        return events.length();
    }

    /**
     * The batch in flight was sent.
     */
    public synchronized void onBatchSent() {
        dispatching = false;
        archive.deleteSendingEvents();
    }

    /**
     * The batch could not be sent: its events go back in front of the queue.
     */
    public synchronized void requeue(JSONArray unsent) {
        dispatching = false;
        events = JsonArrayUtils.concat(unsent, events);
        archive.saveEvents(events, CACHE_TIME_POLICY);
        archive.deleteSendingEvents();
    }

    /**
     * The batch could not be sent: kept for later when retryOnFailure is set, otherwise dropped
     * and counted.
     */
    public synchronized void onBatchFailed(JSONArray unsent, boolean retryOnFailure) {
        if (retryOnFailure) {
            requeue(unsent);
        } else {
            dispatching = false;
            archive.deleteSendingEvents();
            IolStats.loadStats(context, session.getSessionType()).addDroppedEvents(unsent.length());
        }
    }

    /**
     * The server asks for a new configuration; this library has none to fetch, so it is logged.
     */
    public void onConfigUpdateRequested(ConfigUpdateReason reason) {
        DaltalixLogger.debug(String.format("<%s> Config update requested: %s", session.getSessionType().state, reason));
    }
}
