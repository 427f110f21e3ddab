package de.callemex.android.app.headline;

/**
 * Fills a HeadlinesActivity's fields. Hilt_HeadlinesActivity.inject calls it at most once per
 * instance.
 */
public interface HeadlinesActivity_GeneratedInjector {
    void injectHeadlinesActivity(HeadlinesActivity headlinesActivity);
}
