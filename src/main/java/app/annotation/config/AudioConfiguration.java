package app.annotation.config;

import androidx.annotation.IntRange;

/**
 * Sample rate in Hz must be at least 8000; the time limit at least 1.
 */
public interface AudioConfiguration extends AnnotationConfiguration {

    /**
     * @return Maximum allowed sound recording time.
     */
    @IntRange(from = 1)
    int getAudioRecordingTimeLimit();

    /**
     * @return The desired sample rate for the recording.
     */
    @IntRange(from = 8000)
    int getRecordingSampleRate();

    interface Builder extends AnnotationConfiguration.Builder<Builder> {}
}
