/*
 * Contract for a document synchronised through an InstantClient. It exposes the client and
 * descriptor, an Observable of synced annotations and listener registration, plus switches for
 * connectivity, for listening to server changes and for the delay before local changes are synced.
 */
package app.document.sync;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import app.instant.InstantClient;
import app.instant.InstantDocumentDescriptor;
import app.instant.SyncAnnotation;

import app.instant.listener.InstantDocumentListener;

import app.document.DocumentInfo;

public interface InstantDocumentSync extends DocumentInfo {

    @NonNull InstantClient getInstantClient();


    @NonNull Observable<SyncAnnotation> syncAnnotationsAsync();


    @NonNull InstantDocumentDescriptor getInstantDocumentDescriptor();


    void addInstantDocumentListener(@androidx.annotation.NonNull InstantDocumentListener listener);


    void removeInstantDocumentListener(@androidx.annotation.NonNull InstantDocumentListener listener);


    void notifyConnectivityChanged(boolean connected);


    void setListenToServerChanges(boolean listen);


    void setDelayForSyncingLocalChanges(long delayInMs);

}
