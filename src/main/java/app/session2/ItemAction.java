/*
 * Callback that performs one operation on a single session of type T.
 */
package app.session2;

import com.twitter.sdk.android.core.Session;

public interface ItemAction<T extends Session> {
    public void apply(T item);
}
