package com.bitmovin.player.offline;

import android.content.Context;
import android.content.Intent;

import com.bitmovin.player.DrmLicenseKeyExpiredException;
import com.bitmovin.player.NoConnectionException;
import com.bitmovin.player.OfflineLicenseException;
import com.bitmovin.player.UnsupportedDrmException;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.offline.options.OfflineContentOptions;
import com.bitmovin.player.offline.service.BitmovinDownloadService;
import com.bitmovin.player.offline.service.sourcetype.OfflineContentController;

import java.io.IOException;

/**
 * Manages an offline content item.
 */
public class OfflineContentManager {

    /**
     * Shared by every manager in the process. Once it holds a non-null class, it can only be set
     * again to that same class.
     */
    public static Class<? extends BitmovinDownloadService> downloadServiceClass = null;
    /**
     * Starts as a default instance rather than null. The setters replace it for all managers at
     * once.
     */
    public static OfflineConfiguration offlineConfiguration = new OfflineConfiguration();
    public OfflineContentController contentController;

    public OfflineContentManager(SourceItem sourceItem, String pathName, String licenseUrl,
                                 OfflineContentManagerListener listener, Context context,
                                 Class<? extends BitmovinDownloadService> downloadServiceClass,
                                 int notificationResourceId) {
        // Every instance method below delegates to this controller. The manager keeps no other
        // state.
        this.contentController = new OfflineContentController(sourceItem, pathName, licenseUrl, listener, context,
                downloadServiceClass, notificationResourceId);
    }

    /**
     * Returns the currently set OfflineConfiguration.
     *
     * @return offline configuration
     */
    public static OfflineConfiguration getOfflineConfiguration() {
        return offlineConfiguration;
    }

    /**
     * Set a custom offline configuration.
     * @param offlineConfiguration offline configuration
     */
    @Deprecated
    public static void setOfflineConfiguration(OfflineConfiguration offlineConfiguration) {
        // validates the configuration
        m.a.a.b.d_2.a(offlineConfiguration);
        // This overload only stores the configuration. A running download service is not asked to
        // reload it, so use the Context overload for that.
        OfflineContentManager.offlineConfiguration = offlineConfiguration;
    }

    /**
     * Set a custom offline configuration and tells the download service to reload it.
     *
     * @param context current context
     * @param offlineConfiguration offline configuration
     */
    public static void setOfflineConfiguration(Context context, OfflineConfiguration offlineConfiguration) {
        // validates the configuration
        m.a.a.b.d_2.a(offlineConfiguration);
        OfflineContentManager.offlineConfiguration = offlineConfiguration;
        // Falls back to the basic service so the reload intent has a target. This also fixes the
        // class, so a later setDownloadServiceClass with a different class throws.
        if (downloadServiceClass == null) {
            downloadServiceClass = BitmovinDownloadService.class;
        }

        // The action string must match the one the download service handles. startService delivers
        // the intent to the service whether or not it is already running.
        Intent intent = new Intent(context, downloadServiceClass)
                .setAction("com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION");
        context.startService(intent);
    }

    /**
     * Helper method to create an OfflineContentManager. If not set already, setting the used downloadServiceClass is set to the basic download service.
     *
     * @param sourceItem    the source item to manage
     * @param savePath      the path where files should be saved at
     * @param drmLicenseUrl the used DRM license url
     * @param listener      the listener which listens to events
     * @param context       the used Context
     * @return the offline content manager
     */
    public static OfflineContentManager getOfflineContentManager(SourceItem sourceItem, String savePath, String drmLicenseUrl, OfflineContentManagerListener listener, Context context) {
        // Same default as in setOfflineConfiguration. After this, setDownloadServiceClass accepts
        // only BitmovinDownloadService.
        if (OfflineContentManager.downloadServiceClass == null) {
            OfflineContentManager.downloadServiceClass = BitmovinDownloadService.class;
        }

        // 0 is passed as the notification resource id when the caller gives none.
        return new OfflineContentManager(sourceItem, savePath, drmLicenseUrl, listener, context, downloadServiceClass,
                0);
    }

    /**
     * Helper method to create an OfflineContentManager. If not set already, setting the used downloadServiceClass is set to the basic download service.
     *
     * @param sourceItem    the source item to manage
     * @param savePath      the path where files should be saved at
     * @param drmLicenseUrl the used DRM license url
     * @param listener      the listener which listens to events
     * @param context       the used Context
     * @param notificationIconResourceId resource id of the notification icon
     * @return the offline content manager
     */
    @Deprecated
    public static OfflineContentManager getOfflineContentManager(SourceItem sourceItem, String savePath, String drmLicenseUrl,
                                                                 OfflineContentManagerListener listener, Context context,
                                                                 int notificationIconResourceId) {
        if (OfflineContentManager.downloadServiceClass == null) {
            OfflineContentManager.downloadServiceClass = BitmovinDownloadService.class;
        }

        return new OfflineContentManager(sourceItem, savePath, drmLicenseUrl, listener, context, downloadServiceClass,
                notificationIconResourceId);
    }

    /**
     * Set the service which should be used to download the content.
     *
     * @param downloadServiceClass service class which should be used for downloads
     */
    public static void setDownloadServiceClass(Class<? extends BitmovinDownloadService> downloadServiceClass) {
        // Setting the same class again is allowed. Once any class is set, a different class or
        // null throws, because all managers share this static field.
        if(OfflineContentManager.downloadServiceClass != null && OfflineContentManager.downloadServiceClass != downloadServiceClass)
            throw new IllegalArgumentException("Using different download services is not allowed. "
                    + "Already set to " + OfflineContentManager.downloadServiceClass.getSimpleName());

        OfflineContentManager.downloadServiceClass = downloadServiceClass;
    }

    /**
     * Suspends the download.
     */
    public void suspend() {
        contentController.suspend();
    }

    /**
     * Resumes a download after it had been suspended.
     */
    public void resume() {
        contentController.resume();
    }

    /**
     * Releases this offline content manager.
     */
    public void release() {
        contentController.release();
    }

    /**
     * Deletes all created files for this content.
     */
    public void deleteAll() {
        contentController.deleteAll();
    }

    /**
     * Processes the given offline content options.
     *
     * @param options options which were set
     */
    public void process(OfflineContentOptions options) throws NoConnectionException {
        contentController.process(options);
    }

    /**
     * Gets the used storage for the item.
     *
     * @return the used storage
     */
    public long getUsedStorage() {
        return contentController.getUsedStorage();
    }

    /**
     * Download the DRM license.
     */
    public void downloadLicense() throws NoConnectionException {
        // false requests a normal download. renewOfflineLicense makes the same call with true.
        contentController.downloadLicense(false);
    }

    /**
     * Releases the DRM license for this item.
     *
     * @see #downloadLicense()
     */
    public void releaseLicense() {
        contentController.releaseLicense();
    }

    /**
     * Gets the remaining duration of the offline license.
     *
     * @return the remaining duration of the offline license
     */
    public DrmLicenseInformation getRemainingOfflineLicenseDuration() throws IOException, UnsupportedDrmException, OfflineLicenseException {
        return contentController.getRemainingOfflineLicenseDuration();
    }

    /**
     * Returns an OfflineSourceItem which represents the downloaded content.
     *
     * @return the offline source item
     */
    public OfflineSourceItem getOfflineSourceItem() throws IOException, DrmLicenseKeyExpiredException {
        return contentController.getOfflineSourceItem();
    }

    /**
     * Renews an offline license.
     *
     * @throws NoConnectionException
     */
    public void renewOfflineLicense() throws NoConnectionException {
        // Same path as downloadLicense, with true marking a renewal.
        contentController.downloadLicense(true);
    }

    /**
     * Has no return value, so whatever the controller produces is not passed back from here.
     */
    public void getOptions() {
        contentController.getOptions();
    }

}
