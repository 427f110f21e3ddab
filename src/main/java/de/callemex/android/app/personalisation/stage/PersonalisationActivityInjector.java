package de.callemex.android.app.personalisation.stage;

/**
 * The activity's component must implement this for the holder's inject cast to succeed.
 */
public interface PersonalisationActivityInjector {
    void injectPersonalisationActivity(PersonalisationActivity personalisationActivity);
}
