package app.splash;

import de.callemex.android.app.splash.SplashActivity;

/**
 * Fills a SplashActivity's fields. Hilt_SplashActivity.inject calls it at most once per instance.
 */
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
