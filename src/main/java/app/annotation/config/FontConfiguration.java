package app.annotation.config;

import androidx.annotation.NonNull;

import java.util.List;

import fonts.Font;

/**
 * The font list and the default are annotated non-null, so callers need no null check.
 */
public interface FontConfiguration extends AnnotationConfiguration {

    /**
     * @return available text fonts to choose from
     */
    @NonNull
    List<Font> getAvailableFonts();

    /**
     * @return default font used for created annotations
     */
    @NonNull
    Font getDefaultFont();
}
