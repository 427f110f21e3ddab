package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.framework.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class that registers broadcast receivers in the local broadcast manager
 * and keeps track of the registered receivers.
 */
public class BroadcastReceiverRegistry {
	public static final String TAG = "a";

	/**
	 * Weak references, so this list alone does not keep a receiver from being collected.
	 */
	public static final List<WeakReference<BroadcastReceiver>> receivers = new ArrayList<WeakReference<BroadcastReceiver>>();

	/**
	 * Registers a BroadcastReceiver in the local broadcast manager for the specified
	 * intent filter.
	 * @param context Context from which the receiver is registered
	 * @param receiver BroadcastReceiver instance to register
	 * @param intentFilter IntentFilter to apply
	 */
	public static void register(final Context context, final BroadcastReceiver receiver, final IntentFilter intentFilter) {
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);

		receivers.add(new WeakReference<BroadcastReceiver>(receiver));
		// intentFilter needs at least one action, because getAction(0) is read for this log line.
		Logger.verbose(TAG, "registering receiver " + receiver + " for " + intentFilter.getAction(0));
	}

	/**
	 * Unregisters the specified broadcast receiver from the manager.
	 * @param context Context to which the receiver belongs to
	 * @param receiver Instance of BroadcastReceiver to unregister
	 */
	public static void unregister(final Context context, final BroadcastReceiver receiver) {
		Logger.verbose(TAG, "unregistering receiver " + receiver);

		// The receiver is unregistered from the manager even if it is not in the list.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);

		// Matched by identity. Only the first matching entry is removed, and the break right after
		// the list removal keeps the iterator from failing.
		for (Iterator<WeakReference<BroadcastReceiver>> it = receivers.iterator(); it.hasNext(); ) {
			WeakReference<BroadcastReceiver> __receiver = it.next();
			if (__receiver.get() == receiver) {
				receivers.remove(__receiver);
				Logger.verbose(TAG, "receiver removed from list");
				break;
			}
		}
	}
}
