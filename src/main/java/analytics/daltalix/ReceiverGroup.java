/*
 * Registers and unregisters a fixed set of receivers as one, built for a session type and holding
 * a single ConnectivityReceiver. Each receiver is handled in array order, and its registration
 * change is logged right after its own call returns.
 */
package analytics.daltalix;

import android.content.Context;

import de.daltalix.lib.ConnectivityReceiver;

public class ReceiverGroup implements ReceiverCallbacks
{
    public final ReceiverCallbacks[] receivers;
    
    public ReceiverGroup(SessionType sessionType) {
        this.receivers = new ReceiverCallbacks[]{
                new ConnectivityReceiver(sessionType)
        };
    }

    @Override
    public void onRegistered(Context context)
    {
        for (ReceiverCallbacks callback : receivers) {
            callback.onRegistered(context);
            DaltalixLogger.logReceiverRegistration(callback, true);
        }
    }
    
    @Override
    public void onUnregistered(Context context)
    {
        for (ReceiverCallbacks callback : receivers) {
            callback.onUnregistered(context);
            DaltalixLogger.logReceiverRegistration(callback, false);
        }
    }
    
}
