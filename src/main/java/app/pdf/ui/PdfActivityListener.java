package app.pdf.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

import document.DocumentInfo;

/**
 * Listener interface for activity-level document events.
 */
public interface PdfActivityListener extends DocumentListener {

    /**
     * Called to set the activity title for the given configuration and document.
     * @param configuration The activity configuration.
     * @param document The document, if any.
     */
    void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @Nullable DocumentInfo document);

    /**
     * Callback invoked when the user interface visibility changes.
     *
     * @param visible True if the user interface is made visible.
     */
    void onUserInterfaceVisibilityChanged(boolean visible);

}
