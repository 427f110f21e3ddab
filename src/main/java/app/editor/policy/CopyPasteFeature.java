/*
 * Copy-and-paste options; allFeatures returns an EnumSet holding every constant.
 */
package app.editor.policy;

import androidx.annotation.NonNull;

import java.util.EnumSet;

public enum CopyPasteFeature {
    CROSS_DOCUMENT_COPY_PASTE;


    public static @NonNull EnumSet<CopyPasteFeature> allFeatures() {
        return EnumSet.allOf(CopyPasteFeature.class);
    }
}
