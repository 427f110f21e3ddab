/*
 * Runs on the UI thread and hands the owning job's keys and collected entities to its onLoaded
 * callback.
 */
package app.controller;

public class NotifyRunnable implements Runnable {
    public final EntitiesLoadedCallback owner;

    public NotifyRunnable(EntitiesLoadedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onLoaded.accept(owner.keys, owner.entities);
    }
}
