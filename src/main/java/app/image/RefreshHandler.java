/*
 * Runs named events on java.util.Timer threads: each event repeats at its own interval and fires
 * by passing its name and listener map to BackgroundWorker.performEvent. Refresh events come from
 * addTimers or restartTimers, which look up an interval in seconds from BackgroundWorker. Reload
 * events come from addReloadTimer and are scheduled only by activateTimers. deactivateTimers
 * cancels the timers but keeps the events, so a later activateTimers can reschedule them. A lazily
 * created receiver, registered for the app-background action, calls deactivateTimers when that
 * broadcast arrives.
 */
package app.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.data.BackgroundWorker;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.BroadcastReceiverRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class manages event firing, for example after a ui needs to be refreshed.
 * Instances of this class run multiple refresh events each with their own set interval.
 * It is the responsibility of the object's owner to start the events by calling activateTimers() and to pause them again by calling deactivateTimers().
 */
public class RefreshHandler {
    public final Context context;

    /**
     * Also serves as the lock for refresh events; its events outlive deactivateTimers and are
     * rescheduled by activateTimers.
     */
    public final List<RefreshEvent> refreshEvents;
    /**
     * Reload events have their own lock, and the methods here never hold both list locks at once;
     * restartTimers leaves this list untouched.
     */
    public final List<RefreshEvent> reloadEvents;
    public final String handlerName;

    public RefreshHandler(Context context, String handlerName) {
        this.context = context;
        refreshEvents = new ArrayList<>();
        reloadEvents = new ArrayList<>();
        this.handlerName = handlerName;
    }

    /**
     * activates the timers for events of kind "refresh" and "reload"
     */
    public void activateTimers() {
        synchronized (refreshEvents) {
            Logger.verbose("RefreshHandler", "activating refresh timers for " + handlerName);

            for (RefreshEvent event : this.refreshEvents) {
                Logger.verbose("RefreshHandler", "activating timer for event " + event.eventName);
                // Passing true makes the first run happen at once (delay 0) instead of after one
                // interval.
                scheduleTimer(event, true);
            }
        }

        synchronized (reloadEvents) {
            Logger.verbose("RefreshHandler", "activating reload timers for " + handlerName);

            for (RefreshEvent event : this.reloadEvents) {
                Logger.verbose("RefreshHandler", "activating timer for event " + event.eventName);
                scheduleTimer(event, true);
            }
        }


        // we need the receiver to be called if timers were activated and thus we have some to deactivate
        if (this.refreshEvents.size() > 0 || this.reloadEvents.size() > 0)
            BroadcastReceiverRegistry.register(context, getReceiver(), new IntentFilter("BROADCAST_APP_BACKGROUND"));
        else if(this.receiver != null) {
            // With no events to run there is nothing to pause on backgrounding, so any receiver
            // left from earlier is dropped.
            BroadcastReceiverRegistry.unregister(context, this.receiver);
            this.receiver = null;
        }


    }

    /**
     * Skips events that already hold a timer, so a second activateTimers does not double-schedule
     * them. For example, with interval 5000 and immediate false, runs come at 5 s, 10 s, and so
     * on; with immediate true, they come at 0 s, 5 s, 10 s.
     */
    public final void scheduleTimer(final RefreshEvent event, boolean immediate) {
        if(event.timer == null) {
            event.timer = new Timer("Refresh timer for " + event.eventName);
            event.timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's own background thread, so fireEvent and performEvent are
                    // called off the UI thread.
                    dispatchEvent(RefreshHandler.this, event);
                }
            }, immediate ? 0 : event.interval, event.interval);
        }
    }

    public void addReloadTimer(String eventName, NestedDataMap listener, long interval) {
        synchronized(reloadEvents) {
            // Events with a null or empty name, or a non-positive interval, are silently ignored.
            if(eventName != null && !eventName.isEmpty() && interval > 0) {
                RefreshEvent event = new RefreshEvent();
                event.eventName = eventName;
                event.listener = listener;
                // The interval arrives in seconds and is stored in milliseconds, for example 30
                // becomes 30000. No timer is created here; the event waits for activateTimers.
                event.interval = (long)(interval * 1000.0);
                Logger.verbose("RefreshHandler", "adding reloadTimer for event "  + eventName + " with interval " + interval);
                reloadEvents.add(event);
            }
        }
    }


    /**
     * @param eventNames the names of the events being fired
     * @param listener the nested datamap containing variable data for the event listener
     */
    public void addTimers(String[] eventNames, NestedDataMap listener, boolean startImmediate) {
        if(eventNames != null) {
            for (String eventName : eventNames) {
                // Empty names are skipped without registering anything.
                if(!eventName.isEmpty()) {
                    // A null interval means the name has no repeating refresh; only an immediate
                    // single run can follow.
                    Float interval = BackgroundWorker.getInstance(context).getRefreshInterval(eventName);
                    final RefreshEvent event = new RefreshEvent();
                    event.eventName = eventName;
                    event.listener = listener;
                    if (interval != null) { // if the interval is null, no "refresh" event is added

                        // Fractional seconds are truncated to whole milliseconds, for example 2.5
                        // becomes 2500.
                        event.interval = (long) (interval * 1000.0);
                        Logger.verbose("RefreshHandler", "adding timer for event " + eventName);
                        synchronized (refreshEvents) {
                            refreshEvents.add(event);
                        }
                        // Scheduled straight away, whether or not activateTimers has been called.
                        scheduleTimer(event, startImmediate);

                    } else if(startImmediate) { // in case nothing was scheduled just schedule once

                        // The one-shot event is not added to refreshEvents, so deactivateTimers
                        // and restartTimers never see or cancel it.
                        event.interval = 0;
                        event.timer = new Timer("Refresh timer for " + eventName);
                        Logger.verbose("RefreshHandler", "adding non repeating timer for event " + eventName);
                        event.timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Logger.verbose("RefreshHandler", "called non repeating timer for event "  + event.eventName);
                                dispatchEvent(RefreshHandler.this, event);
                                // Cancelling after the single run ends the timer's thread, which
                                // would otherwise stay alive.
                                event.timer.cancel();
                            }
                        }, 0);

                    }
                }
            }
            // if we have some events taken care of, we need to stop them if the app goes in the background
            if(eventNames.length > 0)
                BroadcastReceiverRegistry.register(context, getReceiver(), new IntentFilter("BROADCAST_APP_BACKGROUND"));
        }
    }

    /**
     * stops all running timers. Restart them by calling activateTimers()
     */
    public void deactivateTimers() {
        synchronized(refreshEvents) {
            Logger.verbose("RefreshHandler", "deactivating all " + refreshEvents.size() + " refresh timers for " + handlerName);
            for (RefreshEvent event : this.refreshEvents) {
                if(event != null && event.timer != null) {
                    event.timer.cancel();
                    // Clearing the reference is what lets scheduleTimer create a fresh timer on
                    // the next activateTimers.
                    event.timer = null;
                }
            }
        }
        synchronized(reloadEvents) {
            Logger.verbose("RefreshHandler", "deactivating all " + reloadEvents.size() + " reload timers for " + handlerName);
            for (RefreshEvent event : this.reloadEvents) {
                if(event != null && event.timer != null) {
                    event.timer.cancel();
                    event.timer = null;
                }
            }
        }
        // Once unregistered, backgrounding no longer reaches this handler until a timer method
        // registers the receiver again.
        if(this.receiver != null) {
            BroadcastReceiverRegistry.unregister(context, this.receiver);
            this.receiver = null;
        }
    }

    /**
     * Null whenever no receiver is registered; activateTimers, deactivateTimers and getReceiver
     * rely on this.
     */
    public BroadcastReceiver receiver;

    /**
     * Returns the same instance until it is cleared, so register and unregister always act on one
     * object.
     */
    public final BroadcastReceiver getReceiver() {
        if(receiver == null) {
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the background action is in the registered filter; the other branches
                    // run only if the receiver is registered elsewhere with other actions.
                    if("BROADCAST_APP_BACKGROUND".equals(intent.getAction())) {
                        Logger.debug("RefreshHandler", "deactivating refresh handler '" + handlerName + "' because app is in background");
                        deactivateTimers();
                    } else if("BROADCAST_APP_FOREGROUND".equals(intent.getAction())) {
                        Logger.debug("RefreshHandler", "activating refresh handler '" + handlerName + "' because app is in foreground again");
                        activateTimers();
                    } else {
                        Logger.info("RefreshHandler", "refresh handler '" + handlerName + "' got unknown action: " + intent.getAction());
                    }
                }
            };
        }
        return receiver;
    }

    /**
     * Called on a timer thread by dispatchEvent and sends the event's name and listener data to
     * BackgroundWorker.
     */
    public final void fireEvent(RefreshEvent event) {
        Logger.debug("RefreshHandler", "Handler " + handlerName + " fires refresh event '" + event.eventName + "'");
        BackgroundWorker.getInstance(context).performEvent(event.eventName, event.listener);
    }

    /**
     * Same as restartTimers, but the first run of each repeating event waits one full interval.
     */
    public void startTimers(String[] eventNames, NestedDataMap listener) {
        restartTimers(eventNames, listener, false);
    }
    public void restartTimers(String[] eventNames, NestedDataMap listener, boolean startImmediate) {
        // All running timers are cancelled, the receiver unregistered and the old refresh events
        // removed before the new events are added.
        deactivateTimers();
        // Only refresh events are replaced; reload events stay listed with their timers cancelled
        // until the next activateTimers.
        synchronized (refreshEvents) {
            refreshEvents.clear();
        }
        addTimers(eventNames, listener, startImmediate);
    }


    /**
     * cancels and removes all reload timers.
     */
    public void invalidateReloadTimers() {
        // Unlike deactivateTimers, this removes the events for good and leaves the receiver
        // registered.
        synchronized(reloadEvents) {
            Logger.verbose("RefreshHandler", "invalidating all " + reloadEvents.size() + " reload timers for " + handlerName);
            for (RefreshEvent event : this.reloadEvents) {
                if(event != null && event.timer != null) {
                    event.timer.cancel();
                    event.timer = null;
                }
            }
            this.reloadEvents.clear();
        }
    }

    /**
     * Static entry point used by the timer tasks to reach fireEvent.
     */
    public static void dispatchEvent(RefreshHandler handler, RefreshEvent event) {
        handler.fireEvent(event);
    }

    public static String getHandlerName(RefreshHandler handler) {
        return handler.handlerName;
    }

    /**
     * interval holds milliseconds, and 0 marks a one-shot event; timer is null whenever the event
     * is not scheduled.
     */
    public static class RefreshEvent {
        public String eventName;
        public NestedDataMap listener;
        public long interval;
        public Timer timer;

    }
}
