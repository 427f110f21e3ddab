package analytics.daltalix;

import android.content.Context;

import androidx.annotation.Nullable;

import de.daltalix.lib.Event;
import de.daltalix.lib.LoggedEvent;

/**
 * Prepares an event with the given context before wrapping it in a {@link LoggedEvent}.
 */
public final class EventFactory {

    /**
     * Calls stampCreationTime(context) on the event before wrapping it, so LoggedEvent is built only
     * after that call.
     * implementation may be null.
     */
    public static LoggedEvent createEvent(Context context, Event preparedEvent,
                                    @Nullable String implementation, ProcessingResult processingResult) {
        preparedEvent.stampCreationTime(context);

        return new LoggedEvent(preparedEvent, implementation, processingResult);
    }
}
