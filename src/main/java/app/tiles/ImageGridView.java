/*
 * Shows items as a grid of image tiles. For each tile, the adapter clears the image, asks
 * ImageLoader for a medium-size bitmap in the background and applies it when it arrives. Tapping a
 * tile opens DetailActivity with the tapped position and the whole item list. The controller
 * creates the adapter with the tile layout, and createView inflates the grid layout together with
 * the button bar.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.image.ImageLoader;
import app.ui.UiUtils;

public class ImageGridView extends AutoColumnController {

    public static class ImageAdapter extends ItemListAdapter {

        public ImageAdapter(LayoutInflater inflater, int resource) {
            super(inflater, resource);
        }

        @Override
        public void onBindItem(View converter, int position) {
            // The view named "image" is looked up by name. If it is missing or is not an
            // ImageView, no image is loaded, but the click listener below is still installed.
            View imageView = UiUtils.findViewByName(converter, "image");
            if (imageView instanceof ImageView) {
                ImageView image = ( ImageView)imageView;
                // Converter views are reused, so the old bitmap is cleared first. Otherwise the
                // previous item's picture would show while the new one loads.
                image.setImageBitmap(null);
                NestedDataMap currentData = getItem(position);
                String imageHint = currentData.getStringValue("image:hint");
                String imageFormat = currentData.getStringValue("image:format");
                Long imageId = currentData.getLongValue("image:id");
                // The tag is set before the load starts so the callback can tell whether this view
                // has since been bound to another item.
                image.setTag(imageId);
                // The load starts only when hint, format and a positive id are all present;
                // otherwise the tile stays blank.
                if (null != imageHint && null != imageFormat && null != imageId && imageId > 0) {
                    ImageLoader.getInstance(context).loadGenericImage(
                        image, imageHint, imageId, ImageLoader.ImageSize.MEDIUM,
                        imageFormat,
                        new ImageLoader.BitmapCallback() {
                                @Override
                                public void onBitmap(long id, ImageLoader.ImageSize size, String hint, Bitmap bitmap) {
                                    // only apply if the view still shows the same image
                                    if (image.getTag() == imageId) {
                                        image.setImageBitmap(bitmap);
                                    }
                                }
                        }
                    );
                }
            }
            converter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dialogIntent = new Intent(context, DetailActivity.class);
                    // Android requires this flag when startActivity is called on a non-Activity
                    // context, and the adapter's context may be one.
                    dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialogIntent.putExtra("index", position);
                    List<NestedDataMap> items = getItems();
                    // The index extra is always sent, but the entries extra is left out when the
                    // list is null or empty.
                    if (null != items && items.size() > 0) {
                        dialogIntent.putExtra("entries", items.toArray(new Map[0]));
                    }
                    context.startActivity(dialogIntent);
                }
            });
        }
    }

    public ImageGridView(Context c, LayoutInflater inflater) {
        super(c, inflater, "image:type", 160, 2, 2);
        this.adapter = new ImageAdapter(inflater, UiUtils.getLayoutId(c, "content_images_tile"));
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        return super.inflateView(
                UiUtils.getLayoutId(context, "content_images"),
                "grid",
                buttonBar);
    }
}
