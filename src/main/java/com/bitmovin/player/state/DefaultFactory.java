/*
 * Stateless factory whose one shared instance lives in Holder and is created when Holder is first
 * used; get and createDefault return a new StoreImpl on every call.
 */
package com.bitmovin.player.state;

public final class DefaultFactory implements vh.b_2<StoreImpl> {
    public static final class Holder {
        private static final DefaultFactory INSTANCE = new DefaultFactory();

        public static DefaultFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultFactory getInstance() {
        return Holder.getInstance();
    }

    public static StoreImpl createDefault() {
        return new StoreImpl();
    }

    @Override
    public StoreImpl get() {
        return createDefault();
    }
}
