/*
 * Sets a downloaded bitmap on a request's ImageView; DataFetchCallback posts it to the main
 * thread. It applies the image only while the view's tag still equals the request key, so a view
 * reused for another image keeps that newer image.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.framework.Logger;

public class BitmapSetter implements Runnable {
    public final DataFetchCallback dataFetchCallback;
    public final Bitmap bitmap;

    public BitmapSetter(DataFetchCallback dataFetchCallback, Bitmap bitmap) {
        this.dataFetchCallback = dataFetchCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The unchecked ImageView casts below hold because DataFetchCallback posts this only for
        // ImageView targets.
        if(dataFetchCallback.imageFetchCallback.key.equals(dataFetchCallback.imageFetchCallback.view.getTag())) {
            ((ImageView) dataFetchCallback.imageFetchCallback.view).setImageBitmap(null);
            ((ImageView) dataFetchCallback.imageFetchCallback.view).setImageBitmap(bitmap);
            Logger.verbose("UIUtils", "did set bitmap in view");
        } else {
            Logger.debug("UIUtils", "NOT updating image because tag " + dataFetchCallback.imageFetchCallback.view.getTag() + "!=" + dataFetchCallback.imageFetchCallback.key);
        }
    }
}
