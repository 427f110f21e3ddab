package app.annotation.config;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A configuration that specifies available icon names for annotation creation and editing.
 */
public interface IconNameConfiguration extends AnnotationConfiguration {
    /**
     * @return default icon name for created annotation.
     */
    @NonNull
    String getDefaultIconName();

    /**
     * @return list of available icons to choose from.
     */
    @NonNull
    List<String> getAvailableIconNames();
}
