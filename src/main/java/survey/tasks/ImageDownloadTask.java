/*
 * Downloads an image in the background and shows it in an ImageView. doInBackground fetches the
 * URL given as the first execute argument and decodes the body into a Bitmap. onPostExecute then,
 * on the UI thread, either places that Bitmap or clears the image when it is null. The view is
 * held weakly, so it can be freed while the download runs and is then skipped.
 */
package survey.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.peltezo.Logger;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    public static final String logTag = "gr.a";

    /**
     * Held weakly so that a pending download does not keep the view, and the screen holding it, in
     * memory.
     */
    public final WeakReference<ImageView> imageView;

    public ImageDownloadTask(ImageView imageView, Context context) {
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    public Bitmap doInBackground(String... params) {
        String urlString = params[0];
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            URL urlSite = new URL(urlString);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlSite.openConnection());
            // Any status other than 200 skips decoding and ends at the final return null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // Download Image from URL
                in = urlConnection.getInputStream();
                if (in != null) {
                    // Decode Bitmap
                    return BitmapFactory.decodeStream(in);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            Logger.debug(logTag, e.getMessage());
            return null;
        } finally {
            // This also runs after the decode above returns, so the connection is released on
            // every path.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.debug(logTag, e.getMessage());
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // A cancelled task clears the image instead of showing a late result.
        if (isCancelled()) {
            bitmap = null;
        }
        if (imageView != null) {
            ImageView view = imageView.get();
            if (view != null) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageBitmap(null);
                }
            }
        }
    }
}
