/*
 * Supplies the notification's large icon from the current source item's poster, loading it
 * asynchronously and caching the bitmap for one poster URL at a time. While the URL is unchanged,
 * getCurrentLargeIcon returns the cached bitmap. On a new URL it resets the cache, cancels any
 * unfinished load, and starts a BitmapLoadTask whose result is stored and handed to the manager's
 * BitmapCallback. No content intent is offered.
 */
package com.bitmovin.player.notification;

import android.app.PendingIntent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.bitmovin.player.BitmapAssetTask;
import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.config.URLResource;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.util.common.NullSafeEquals;

public class DefaultMediaDescriptor implements MediaDescriptionAdapter {

    /**
     * Cache of the last requested poster URL and its bitmap. currentBitmap stays null until that
     * URL's load finishes.
     */
    public AssetManager assetManager;
    public String currentUrl;
    public Bitmap currentBitmap;
    public BitmapLoadTask loadTask;

    public DefaultMediaDescriptor(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Nullable
    @Override
    public PendingIntent createCurrentContentIntent(BitmovinPlayer player) {
        return null;
    }

    @Nullable
    @Override
    public Bitmap getCurrentLargeIcon(BitmovinPlayer player, BitmovinPlayerNotificationManager.BitmapCallback callback) {
        SourceItem currentMediaItem = player.getConfig().getSourceItem();

        if (currentMediaItem == null) {
            return null;
        }

        URLResource poster = currentMediaItem.getPosterSource();
        if(poster == null) {
            return null;
        }

        String url = poster.getUrl();

        // The same URL returns the cached bitmap, which is null while its load runs, so no second
        // load starts.
        if(NullSafeEquals.areEqual(currentUrl, url)) {
            return currentBitmap;
        }

        currentUrl = url;
        currentBitmap = null;
        // An unfinished load for the old URL is cancelled, so its result cannot overwrite the
        // cache for the new one.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = new BitmapLoadTask(assetManager, callback);
        loadTask.execute(currentUrl);

        return null;
    }

    public class BitmapLoadTask extends BitmapAssetTask {

        public BitmovinPlayerNotificationManager.BitmapCallback callback;

        public BitmapLoadTask(AssetManager assetManager, BitmovinPlayerNotificationManager.BitmapCallback callback) {
            super(assetManager);
            this.callback = callback;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Cancelled tasks leave the cache alone. A null bitmap is still cached, but
            // deliverBitmap ignores it.
            if (isCancelled() || callback == null) {
                return;
            }

            currentBitmap = bitmap;
            callback.deliverBitmap(bitmap);
        }

    }
}
