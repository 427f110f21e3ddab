/*
 * Plays a swipeable image slideshow with captions, filled from a database query. trackView starts
 * the view's section query and gathers rows in a private list. On the UI thread it swaps them into
 * entries, provided no newer query has started, then shows the entry at index. Swipes move index
 * around the list as a ring and redraw through showCurrentEntry, which fills the date, title,
 * subtitle and position texts and loads the image either from a URL or through the generic image
 * loader. A click on the container shows or hides the info layer.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.compass.CompassButtonBar;
import app.controller.PlainConfigurableVC;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.gesture.GestureListener;
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * This controller plays a slideshow of images which are taken from a database.
 */
public class ImageSlideshowController extends PlainConfigurableVC {

  final private String tag = ImageSlideshowController.class.getSimpleName();
  private final String layoutName;
  /**
   * Changed only by the UI-thread block after a query completes and by the clear at the start of
   * each query.
   */
  private final List<NestedDataMap> entries = new ArrayList<>();
  /**
   * The position shown; it is not reset when new entries arrive, and an index outside the list
   * shows no entry.
   */
  private int index = 0;
  /** Counts started queries so that results of a superseded query are dropped. */
  private int queryGeneration = 0;

  public ImageSlideshowController(String layoutName, Context context, LayoutInflater inflater) {
    super(context, inflater);
    this.layoutName = layoutName;
  }

  /**
   * Does nothing until the view and its container exist. With no entry at index, every caption
   * text is set from a null value and no image is loaded.
   */
  private void showCurrentEntry() {
    View view = getView() == null ? null : UiUtils.findViewByName(getView(), "container");
    if (view == null)
      return;
    NestedDataMap entry = index >= 0 && index < entries.size() ? entries.get(index) : null;
    Logger.verbose(tag, "shall display " + entry);
    String captionText = null;
    if (entry != null)
      captionText = entry.getStringValue("image:exposure_date");
    View timestampView = UiUtils.findViewByName(view, "timestamp");
    if (timestampView instanceof TextView) {
      String date = captionText;
      // The date is reformatted to a German day, month name and year; if the value is null or
      // unparsable, parse throws and the raw value is shown.
      try {
        date = new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY).format(UiUtils.newDateTimeFormat().parse(date));
      } catch (Exception e) {
        // keep the unformatted value
      }
      UiUtils.setText(timestampView, date);
    }
    View titleView = UiUtils.findViewByName(view, "title");
    captionText = entry == null ? null : entry.getStringValue("image:title");
    UiUtils.setText(titleView, captionText);
    titleView = UiUtils.findViewByName(view, "description");
    captionText = entry == null ? null : entry.getStringValue("image:subtitle");
    UiUtils.setText(titleView, captionText);
    titleView = UiUtils.findViewByName(view, "number");
    // The position is one-based: index 2 in a list of 5 shows 3/5.
    captionText = (index + 1) + "/" + entries.size();
    UiUtils.setText(titleView, captionText);
    // load the image
    View imageObject = UiUtils.findViewByName(view, "image");
    if (imageObject instanceof ImageView) {
      ImageView image = ((ImageView) imageObject);
      // The old bitmap is cleared first, so the previous slide's image does not linger while the
      // new one loads.
      image.setImageBitmap(null);
      if (entry != null) {
        String hint = entry.getStringValue("image:hint");
        String subTag = entry.getStringValue("image:format");
        // This local shadows the tag field, which is why the log in the callback names the outer
        // tag explicitly; the image id set as the view's tag marks which slide the view now
        // belongs to.
        Object tag = entry.getStringValue("image:id");
        image.setTag(tag);
        String url = entry.getStringValue("image:url");
        if (url != null) {
          ImageLoader.getInstance(context).fetchImage(url, (String) tag, true, new ImageLoader.DownloadCallback() {
            @Override
            public void onDownloaded(String url, String id, byte[] buffer) {
              Logger.verbose(ImageSlideshowController.this.tag, "fetching image at " + url + " with id " +
                  id + " returned " + (buffer == null ? 0 : buffer.length) + " bytes");
              Bitmap bitmap = null;
              // A download that finishes after the user has swiped on finds a different tag and is
              // discarded; a matching download with a null or empty buffer clears the image.
              if (Objects.equals(image.getTag(), tag)) {
                if (buffer != null && buffer.length > 0)
                  bitmap = UiUtils.decodeBitmap(buffer, image.getWidth(), image.getHeight());
                image.setImageBitmap(bitmap);
              }
            }
          });
        } else {
          Long id = entry.getLongValue("image:id");
          // Without a URL the image comes from the generic loader, which needs a hint, a format
          // and a positive numeric id; otherwise the view stays empty.
          if (hint != null && subTag != null && id != null && id > 0) {
            String finalSubTag = subTag;
            Object finalTag = id;
            // Here the tag becomes the Long id, so this callback compares against a Long, while
            // the URL path compares against the String id.
            image.setTag(finalTag);
            ImageLoader.getInstance(context).loadGenericImage(image, hint, id,
                ImageLoader.ImageSize.LARGE, finalSubTag, new ImageLoader.BitmapCallback() {
                  @Override
                  public void onBitmap(long lTag, ImageLoader.ImageSize size, String bitmapTag, Bitmap bitmap) {
                    if (Long.valueOf(lTag).equals(image.getTag())) {
                      image.setImageBitmap(bitmap);
                    }
                  }
                });
          }
        }
      }
    }
  }

  @Override
  public View createView(CompassButtonBar compassBar) {
    View view = super.inflateView(UiUtils.getLayoutId(context, layoutName), compassBar);
    View containerView = UiUtils.findViewByName(view, "container");
    if (containerView != null) {
      containerView.setOnTouchListener(new GestureListener(context) {
        @Override
        public void onSwipeLeft() {
          // Advances with wrap-around: with 4 entries, index 3 goes to 0.
          if (index >= 0 && entries.size() > 0) {
            index = (index + 1) % entries.size();
            showCurrentEntry();
          }
        }

        @Override
        public void onSwipeRight() {
          if (index >= 0 && entries.size() > 0) {
            // Moves back, wrapping from 0 to the last entry.
            if (index == 0)
              index = entries.size() - 1;
            else
              index--;
            showCurrentEntry();
          }
        }
      });
      containerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each tap flips the info layer between VISIBLE and GONE.
          View infoView = UiUtils.findViewByName(view, "infoLayer");
          if (infoView != null)
            infoView.setVisibility(infoView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
      });
    }
    return view;
  }

  @Override
  public void trackView() {
    // Without a model or a query for this view, nothing is reloaded and the current entries
    // remain.
    String query = model == null ? null : DatabaseCache.getInstance(context)
        .getSectionQuery(model.getLongValue("view:id"), getViewName());
    if (query != null) {
      // Rows are collected as they arrive and handed to the entries on the UI thread only after
      // the query completes.
      entries.clear();
      final String queryText = query;
      // Each call claims a new generation; a completion that belongs to an older call sees a
      // different number and drops its rows.
      final int generation = ++queryGeneration;
      // Rows land in a private list, leaving entries untouched until the UI-thread block runs.
      final List<NestedDataMap> loaded = new ArrayList<>();
      DatabaseCache.getInstance(context).queryAsync(query, model,
          new Persistence.RowCallback() {
            @Override
            public void onRow(int row, NestedDataMap record) {
              if (record != null)
                loaded.add(record);
            }
          }, new Persistence.Job2() {
            @Override
            public void run() {
              Logger.verbose(tag, "performing query '" + queryText + "' returned " + loaded.size() + " entries");
              UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (generation != queryGeneration)
                    return;
                  entries.clear();
                  entries.addAll(loaded);
                  // Content counts as available only when at least one row came back.
                  setContentAvailable(entries.size() > 0);
                  showCurrentEntry();
                }
              });
            }
        });
    }
  }
}
