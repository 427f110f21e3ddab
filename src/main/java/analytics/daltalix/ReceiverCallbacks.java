package analytics.daltalix;

import android.content.Context;

/**
 * Implementers receive a Context when registered and when unregistered.
 */
public interface ReceiverCallbacks {

    void onRegistered(Context context);

    void onUnregistered(Context context);

}
