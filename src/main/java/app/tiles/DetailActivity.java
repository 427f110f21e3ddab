package app.tiles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.Map;

import app.data2.NestedDataMap;
import app.gesture.GestureListener;
import app.image.ImageLoader;

/**
 * Detail screen of the image grid: shows the entry at "index" of the "entries" the grid sent, in
 * large size; a swipe pages to the next or previous entry.
 */
public class DetailActivity extends Activity {
	public Object[] entries;
	public int index;
	public ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		index = getIntent().getIntExtra("index", 0);
		Serializable extra = getIntent().getSerializableExtra("entries");
		// Without entries there is nothing to show.
		entries = extra instanceof Object[] ? (Object[]) extra : new Object[0];
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnTouchListener(new GestureListener(this) {
			@Override
			public void onSwipeLeft() {
				showImage(index + 1);
			}

			@Override
			public void onSwipeRight() {
				showImage(index - 1);
			}
		});
		setContentView(imageView);
		showImage(index);
	}

	/**
	 * Positions outside the entries are ignored, so the first and last image stay shown.
	 */
	public final void showImage(int position) {
		if (position < 0 || position >= entries.length || !(entries[position] instanceof Map)) {
			return;
		}
		index = position;
		NestedDataMap entry = new NestedDataMap();
		entry.putAll((Map<String, Object>) entries[position]);
		String imageHint = entry.getStringValue("image:hint");
		String imageFormat = entry.getStringValue("image:format");
		final Long imageId = entry.getLongValue("image:id");
		imageView.setImageBitmap(null);
		imageView.setTag(imageId);
		if (null != imageHint && null != imageFormat && null != imageId && imageId > 0) {
			ImageLoader.getInstance(this).loadGenericImage(imageView, imageHint, imageId, ImageLoader.ImageSize.LARGE, imageFormat,
				new ImageLoader.BitmapCallback() {
					@Override
					public void onBitmap(long id, ImageLoader.ImageSize size, String hint, Bitmap bitmap) {
						// only apply if the view still shows the same image
						if (imageId.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
		}
	}
}
