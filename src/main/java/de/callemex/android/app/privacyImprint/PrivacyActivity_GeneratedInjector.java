package de.callemex.android.app.privacyImprint;

/**
 * Fills a PrivacyActivity's fields. Hilt_PrivacyActivity.inject calls it at most once per
 * instance.
 */
public interface PrivacyActivity_GeneratedInjector {
    void injectPrivacyActivity(PrivacyActivity privacyActivity);
}
