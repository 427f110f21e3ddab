package app.injection;

import de.callemex.android.app.license.LicenseActivity;

/**
 * Fills a LicenseActivity's fields. LicenseActivityHolder.inject calls it at most once per instance.
 */
public interface LicenseActivityInjector {
    void injectLicenseActivity(LicenseActivity licenseActivity);
}
