package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.framework.Logger;

/**
 * Sets a downloaded bitmap on the main thread, but only if the view is still tagged with the
 * request key, so a reused view keeps its newer image.
 */
public class BitmapSetter implements Runnable {
    public final DataFetchCallback outer;
    public final Bitmap bitmap;

    public BitmapSetter(DataFetchCallback dataFetchCallback, Bitmap bitmap) {
        this.outer = dataFetchCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(outer.outer.key.equals(outer.outer.view.getTag())) {
            ((ImageView) outer.outer.view).setImageBitmap(null);
            ((ImageView) outer.outer.view).setImageBitmap(bitmap);
            Logger.verbose("UIUtils", "did set bitmap in view");
        } else {
            Logger.debug("UIUtils", "NOT updating image because tag " + outer.outer.view.getTag() + "!=" + outer.outer.key);
        }
    }
}
