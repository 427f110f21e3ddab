/*
 * Callback interface whose single method receives a non-null DocumentInfo.
 */
package app.pdf.events;

import androidx.annotation.NonNull;

import documentmodel.DocumentInfo;

public interface DocumentInfoSaveListener {
  void onDocumentInfoChangesSaved(@NonNull DocumentInfo mInfo);
}
