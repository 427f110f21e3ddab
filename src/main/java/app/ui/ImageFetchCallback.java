/*
 * Carries one image request from UiUtils.loadImageInto and receives the asset store's lookup
 * result for it. On a hit it decodes the stored file at the captured size and posts the bitmap to
 * the main thread, but only if the view is an ImageView still tagged with the request key. On a
 * miss or a failure it asks ImageLoader to download the URL and hands on a DataFetchCallback,
 * which stores and shows the data.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import app.framework.Logger;
import app.image.AssetStore;
import app.image.ImageLoader;

public final class ImageFetchCallback extends AssetStore.AssetLoadListener {
    public final View view;
    public final String key;
    /**
     * Captured size: -1 when no view was given, which makes the decoder use full resolution; 0
     * before layout, which makes it decode within maxWidth×maxHeight.
     */
    public final int width;
    public final int height;
    public final String url;
    public final Context context;

    public ImageFetchCallback(View view, String key, int width, int height, String url, Context context) {
        this.view = view;
        this.key = key;
        this.width = width;
        this.height = height;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onResult(String assetID, boolean success, final File assetFile) {
        if(success && assetFile != null) {
            Logger.verbose("UIUtils", "got temp file " + assetFile);
            if(view instanceof ImageView && key.equals(view.getTag())) {
                // Decoding runs on whichever thread delivers onResult; only the view update is
                // posted to the main thread.
                final Bitmap bitmap = UiUtils.decodeBitmapFile(assetFile, width, height);
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.verbose("UIUtils", "updating image with bitmap " + bitmap + " because tag " + view.getTag() + "==" + key);
                        ((ImageView) view).setImageBitmap(null);
                        ((ImageView) view).setImageBitmap(bitmap);
                    }
                });
            } else {
                Logger.debug("UIUtils", "NOT updating image because tag " + (view == null ? null : view.getTag()) + "!=" + key);
            }
       } else {
            Logger.verbose("UIUtils", "trying to fetch data from remote url " + url);
            ImageLoader.getInstance(context).fetchImage(url, key, false, new DataFetchCallback(this));
        }
    }
}
