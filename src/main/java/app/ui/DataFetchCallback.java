package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.framework.Logger;
import app.image.AssetStore;
import app.image.ImageLoader;

/**
 * Handles a URL image that was not in the asset store. It saves the bytes under the key for later
 * loads, decodes them sized to the view, and hands the result to the main thread.
 */
public class DataFetchCallback extends ImageLoader.DownloadCallback {
    public final ImageFetchCallback outer;

    public DataFetchCallback(ImageFetchCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloaded(String downloadID, String url, byte[] data) {
        if(data != null) {
            AssetStore.saveAsset(outer.context, outer.key, data);
            Logger.warn("UIUtils", "did store data for assetID " + outer.key);
            // Without a view, 0 by 0 selects the default decode bounds.
            Bitmap bitmap = UiUtils.decodeBitmap(data, outer.view == null ? 0 : outer.view.getWidth(), outer.view == null ? 0 : outer.view.getHeight());
            if(bitmap != null && outer.view instanceof ImageView) {
                UiUtils.runOnUiThread(new BitmapSetter(this, bitmap));
            } else {
                Logger.warn("UIUtils", "can't set bitmap " + bitmap + " for view " + outer.view);
            }
        } else {
            Logger.warn("UIUtils", "got no data!");
        }
    }
}
