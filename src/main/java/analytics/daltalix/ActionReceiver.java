/*
 * Lets a subclass receive broadcasts for the single action its getIntentAction returns,
 * registering and unregistering itself on a given Context. The registered flag keeps the two calls
 * paired: a second registration, or an unregistration with no registration before it, is logged
 * and skipped instead of reaching the Context.
 */
package analytics.daltalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ActionReceiver extends BroadcastReceiver implements ReceiverCallbacks {
    
    public abstract String getIntentAction();
    
    public boolean registered = false;
    
    @Override
    public void onRegistered(Context context) {
        if(registered) {
            DebugLog.logError(getClass().getSimpleName() + " is already registered!");
            return;
        }
        
        context.registerReceiver(this, new IntentFilter(getIntentAction()));
        registered = true;
    }
    
    @Override
    public void onUnregistered(Context context) {
        if(!registered) {
            DebugLog.logError(getClass().getSimpleName() + " is NOT registered!");
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

}
