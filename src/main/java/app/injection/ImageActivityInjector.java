package app.injection;

import de.callemex.android.app.image.ImageActivity;

/**
 * Fills a ImageActivity's fields. ImageActivityHolder.inject calls it at most once per instance.
 */
public interface ImageActivityInjector {
    void injectImageActivity(ImageActivity imageActivity);
}
