/*
 * Hands out RendererReadingPeriodMap objects through one shared factory object reached via
 * getInstance. That object is shared, but each get() or createComponent() call still builds a new
 * map.
 */
package com.bitmovin.player.analytics;

public final class ComponentFactory implements vh.b_2<RendererReadingPeriodMap> {
    public static final class SingletonHolder {
        /**
         * The JVM initialises SingletonHolder once, on its first access and under its
         * class-initialisation lock, so INSTANCE is built lazily and only once.
         */
        private static final ComponentFactory INSTANCE = new ComponentFactory();

        public static ComponentFactory getInstance() {
            return INSTANCE;
        }
    }

    public static final ComponentFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final RendererReadingPeriodMap createComponent() {
        return new RendererReadingPeriodMap();
    }

    @Override
    public RendererReadingPeriodMap get() {
        return createComponent();
    }
}
