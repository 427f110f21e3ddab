package app.outbrain;

import android.content.Context;

import com.outbrain.OBSDK.OutbrainException;

/**
 * The initializer for the Outbrain SDK.
 */
public class OutbrainInitializer {
    /**
     * Initialize the SDK with the following parameters.
     * @param context A context; its application context is used.
     * @param publisherKey The publisher key.
     * @throws OutbrainException Exceptions related to the SDK.
     */
    public static void init(final Context context, final String publisherKey) throws OutbrainException {
        // Passing the application context keeps the singleton from holding an activity; each call
        // reruns the whole init.
        SdkManager.getInstance().init(context.getApplicationContext(), publisherKey);
    }
}
