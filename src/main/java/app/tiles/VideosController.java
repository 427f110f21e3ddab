/*
 * Shows a grid of video tiles and opens a video screen when a tile is tapped. The constructor
 * installs a VideoAdapter on the content_videos_tile layout and starts a background thread that
 * writes the adapter's adId, which the click handler reads later. bindItem stores the bound item
 * on the adapter before the base binding runs. Each tile shows a title, a reformatted release date
 * and a thumbnail scaled down to 160 pixels wide. A tap builds an intent from the item's video
 * fields and starts it.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.UiUtils;

public class VideosController extends AutoColumnController {

    public VideosController(Context context, LayoutInflater inflater) {
        super(context, inflater, "video:type", 160, 2, 2);
        adapter = new VideoAdapter(inflater, UiUtils.getLayoutId(context, "content_videos_tile"));

        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.verbose("VideosController", "trying to determine adid");
                try {
                    ((VideoAdapter) adapter).adId = null;
                    Logger.verbose("VideosController", "did set persistentId to " + ((VideoAdapter) adapter).adId);
                } catch (Exception e) {
                    Logger.errorWithCause("VideosController", "could not determine AdID", e);
                }
            }
        }).start();
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        return super.inflateView(UiUtils.getLayoutId(context, "content_videos"), "grid", buttonBar);
    }

    @Override
    public void bindItem(NestedDataMap item) {
        ((VideoAdapter) adapter).currentItem = item;
        super.bindItem(item);
    }

    public static class VideoAdapter extends ItemListAdapter {
        public NestedDataMap currentItem;
        public String adId;

        public VideoAdapter(LayoutInflater inflater, int layoutId) {
            super(inflater, layoutId);
        }

        @Override
        public void onBindItem(View itemView, int position) {
            final NestedDataMap item = getItem(position);
            bindText(itemView, UiUtils.getViewId(itemView, "title"), item, "video:title");
            // Parsed with the app's date-time format and printed again as day, German month name,
            // year and time; on any exception the raw string is shown instead.
            String date = item.getStringValue("video:release_date");
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd. MMMM. yyyy HH:mm:ss", Locale.GERMANY);
                date = sdf.format(UiUtils.newDateTimeFormat().parse(date));
            } catch (Exception e) {
                // keeps the raw value when it cannot be parsed
            }

            setTextById(itemView, UiUtils.getViewId(itemView, "date"), date);

            View v = UiUtils.findViewByName(itemView, "image");
            if (v instanceof ImageView) {

                final ImageView imageView = (ImageView) v;
                // Cleared first so a recycled view does not show the previous tile's image while
                // the new one loads.
                imageView.setImageBitmap(null);
                imageView.setTag(null);
                final String thumbnail = item.getStringValue("video:thumbnail");

                if (thumbnail!=null) {

                    // The tag records which thumbnail this view is waiting for. The callback
                    // compares it to drop results that arrive after the view was rebound to
                    // another video.
                    imageView.setTag(thumbnail);

                    ImageLoader.getInstance(context).loadVideoThumb(imageView, thumbnail, new ImageLoader.BitmapCallback() {
                        @Override
                        public void onBitmap(long requestTime, ImageLoader.ImageSize size, String id, Bitmap bitmap) {
                            if (thumbnail.equals(imageView.getTag())) {
                                // Bitmaps wider than 160 px are scaled to 160 px wide, keeping the
                                // aspect ratio, and the zero-height guard avoids dividing by zero.
                                // Example: 640x360 gives a ratio of about 1.78, so the height is
                                // (int)(160/1.78) = 90. Narrower bitmaps and null are set as they
                                // are.
                                if (bitmap != null && bitmap.getHeight() != 0 && bitmap.getWidth() > 160) {
                                    double scaleFactor = ((double) bitmap.getWidth() / (double) bitmap.getHeight());
                                    imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 160, (int) (160 / scaleFactor), false));
                                } else {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
                }
            }

            // Item fields are read when the tile is tapped; null values are still put as extras,
            // while pid is added only when adId is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.verbose("VideosController", "starting video");
                    Intent videoIntent = new Intent(context, VideoActivity.class);
                    // NEW_TASK lets startActivity work even when the context is not an Activity.
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    videoIntent.putExtra("filename", item.getStringValue("video:filename"));
                    videoIntent.putExtra("title", item.getStringValue("video:title"));
                    videoIntent.putExtra("date", item.getStringValue("video:release_date"));
                    videoIntent.putExtra("noad", item.getLongValue("video:noad"));
                    videoIntent.putExtra("category", item.getStringValue("video:videoplaza_share"));
                    videoIntent.putExtra("videoid", item.getLongValue("video:id"));
                    videoIntent.putExtra("ivwcomment", item.getStringValue("video:ivw_comment"));
                    videoIntent.putExtra("duration", item.getStringValue("video:duration"));
                    if (adId != null) {
                        videoIntent.putExtra("pid", adId);
                    }
                    context.startActivity(videoIntent);
                }
            });
        }
    }
}
