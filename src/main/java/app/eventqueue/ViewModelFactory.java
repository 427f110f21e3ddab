/*
 * Supplies ProcessedEventQueue objects through one shared factory: get() and create() each build a
 * new queue, and the holder class exposes the single factory instance.
 */
package app.eventqueue;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<ProcessedEventQueue> {
    @Override
    public ProcessedEventQueue get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final ViewModelFactory INSTANCE = new ViewModelFactory();

        public static ViewModelFactory INSTANCE() {
            return INSTANCE;
        }
    }

    public static ViewModelFactory getInstance() {
        return InstanceHolder.INSTANCE();
    }

    public static ProcessedEventQueue create() {
        return new ProcessedEventQueue();
    }
}
