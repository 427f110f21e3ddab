/*
 * Runs on the UI thread and passes the seasons list collected by its SeasonsLoadedCallback to the
 * controller's setSeasons.
 */
package app.controller;

public class ApplySeasonsRunnable implements Runnable {
    public final SeasonsLoadedCallback owner;

    public ApplySeasonsRunnable(SeasonsLoadedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.setSeasons(owner.seasons);
    }
}
