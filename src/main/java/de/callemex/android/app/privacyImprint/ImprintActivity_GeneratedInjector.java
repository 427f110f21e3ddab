package de.callemex.android.app.privacyImprint;

/**
 * Fills a ImprintActivity's fields. Hilt_ImprintActivity.inject calls it at most once per
 * instance.
 */
public interface ImprintActivity_GeneratedInjector {
    void injectImprintActivity(ImprintActivity imprintActivity);
}
