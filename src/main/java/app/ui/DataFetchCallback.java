/*
 * Handles a finished download for an image that the asset store did not have: it saves the bytes
 * under the request key, decodes them sized to the view, and posts a BitmapSetter to the main
 * thread. ImageFetchCallback creates it and supplies the view, key and context.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.framework.Logger;
import app.image.AssetStore;
import app.image.ImageLoader;

public class DataFetchCallback extends ImageLoader.DownloadCallback {
    public final ImageFetchCallback imageFetchCallback;

    public DataFetchCallback(ImageFetchCallback imageFetchCallback) {
        this.imageFetchCallback = imageFetchCallback;
    }

    @Override
    public void onDownloaded(String downloadID, String url, byte[] data) {
        if(data != null) {
            AssetStore.saveAsset(imageFetchCallback.context, imageFetchCallback.key, data);
            Logger.warn("UIUtils", "did store data for assetID " + imageFetchCallback.key);
            // Uses the view's current size, not the size captured at request time; a null or
            // not-yet-laid-out view gives 0×0, which decodeBitmap turns into maxWidth×maxHeight.
            Bitmap bitmap = UiUtils.decodeBitmap(data, imageFetchCallback.view == null ? 0 : imageFetchCallback.view.getWidth(), imageFetchCallback.view == null ? 0 : imageFetchCallback.view.getHeight());
            if(bitmap != null && imageFetchCallback.view instanceof ImageView) {
                UiUtils.runOnUiThread(new BitmapSetter(this, bitmap));
            } else {
                Logger.warn("UIUtils", "can't set bitmap " + bitmap + " for view " + imageFetchCallback.view);
            }
        } else {
            Logger.warn("UIUtils", "got no data!");
        }
    }
}
