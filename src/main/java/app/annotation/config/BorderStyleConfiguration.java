package app.annotation.config;

import androidx.annotation.NonNull;

import java.util.List;

import app.creation.annotation.StylePreset;

/**
 * A configuration that specifies border styles for annotation creation and editing.
 */
public interface BorderStyleConfiguration extends AnnotationConfiguration {

    /**
     * @return default border style preset
     */
    @NonNull
    StylePreset getDefaultBorderStylePreset();

    /**
     * @return available border style presets to choose from
     */
    @NonNull
    List<StylePreset> getBorderStylePresets();
}
