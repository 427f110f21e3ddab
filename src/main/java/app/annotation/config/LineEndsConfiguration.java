package app.annotation.config;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.List;

import annotations.LineEnding;

/**
 * A configuration that specifies line end styles for annotation creation and editing.
 */
public interface LineEndsConfiguration extends AnnotationConfiguration {

    /**
     * @return default line ends
     */
    @NonNull
    Pair<LineEnding, LineEnding> getDefaultLineEnds();

    /**
     * @return available line ends to choose from
     */
    @NonNull
    List<LineEnding> getAvailableLineEnds();

    /**
     * Both line endings are set in one call through a Pair; the pair is non-null, though its
     * elements carry no annotation.
     */
    interface Builder<T> extends AnnotationConfiguration.Builder<T> {

        /**
         * @param lineEnds default line ends to apply to created annotation
         */
        @NonNull
        T setDefaultLineEnds(@NonNull final Pair<LineEnding, LineEnding> lineEnds);
    }
}
