package analytics.daltalix;

import android.content.Context;

import androidx.annotation.Nullable;

import de.daltalix.lib.Event;
import de.daltalix.lib.n_2;

/**
 * Prepares an event with the given context before wrapping it in a {@link n_2}.
 */
public final class EventFactory {

    /**
     * Calls stampCreationTime(context) on the event before wrapping it, so n_2 is built only after
     * that call.
     * implementation may be null.
     */
    public static n_2 createEvent(Context context, Event preparedEvent,
                                    @Nullable String implementation, ProcessingResult processingResult) {
        preparedEvent.stampCreationTime(context);

        return new n_2(preparedEvent, implementation, processingResult);
    }
}
