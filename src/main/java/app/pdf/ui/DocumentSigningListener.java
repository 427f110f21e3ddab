package app.pdf.ui;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Signing outcome callbacks; the failure callback may receive a null error, so handle it without
 * the throwable.
 */
public interface DocumentSigningListener {

    /**
     * Called when a document was signed.
     * @param documentUri Uri of the signed document.
     */
    void onDocumentSigned(@NonNull Uri documentUri);

    /**
     * Called when signing a document failed.
     * @param error The error that occurred.
     */
    void onDocumentSigningError(@Nullable Throwable error);

    /**
     * Called when document signing was cancelled.
     */
    void onSigningCancelled();

}
