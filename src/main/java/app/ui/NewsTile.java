/*
 * Binds news records to row views: headline, kicker and other text fields, a timestamp, the HTML
 * body, a horizontal list filled from an extra query, a tile image and related objects. bindTile
 * handles the image and the related objects, while bindNewsView handles the texts, the body and
 * the list. Both start database queries that collect rows and then render them in a completion
 * job, which posts UI changes through UiUtils.runOnUiThread. Images go through three stages keyed
 * by the URL hash: a cached scaled asset, then a cached raw asset, then a download. The scaled and
 * download callbacks compare the view's tag so that results meant for a rebound view are dropped.
 * The constructor chosen fixes image scaling, the date formats, and whether related objects fill
 * eye-catcher slots or a grid.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controller.ItemListAdapter;
import config.ConfigStore;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.AnalyticsTracker;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.image.AssetStore;
import app.image.ImageLoader;
import app.match.view.AutoColumnRecyclerView;
import app.gesture.GestureListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsTile {

    /**
     * Kept for the adapters built here; both the horizontal list adapter and the related-object
     * grid adapter inflate with it.
     */
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Target pixel height of cached scaled tile images. When it is zero or less, loadImage skips
     * the "_scaled" asset and scaleAndCacheBitmap returns bitmaps unchanged.
     */
    private final int scaledHeight;
    /**
     * Number of "related<i>" eye-catcher slots. A positive value fills that many slots, a negative
     * value switches bindRelatedObjects to the broadcast-and-grid job, and zero runs the query
     * with no completion job.
     */
    private final int relatedCount;
    /**
     * Reduces dates to yyyyMMdd so bindNewsView can tell whether an item was published today.
     */
    private final SimpleDateFormat dayFormat;
    private final SimpleDateFormat dateFormat;
    /**
     * Used for same-day items. The first constructor makes it the same object as dateFormat, so
     * list tiles show the default pattern even for today.
     */
    private final SimpleDateFormat timeFormat;
    private final boolean includePersons;
    /**
     * Width in pixels offered to the related-object grid. The default of -1 keeps the column count
     * at 1.
     */
    private int availableWidth = -1;

    /**
     * Creates a binder for lists: images are scaled to the given height, there are three
     * eye-catcher slots, and persons are excluded from related objects.
     */
    @SuppressLint("all")
    public NewsTile(LayoutInflater inflater, int scaledHeightForList) {
        this.inflater = inflater;
        this.context = inflater.getContext();
        this.scaledHeight = scaledHeightForList;
        this.dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat();
        this.timeFormat = this.dateFormat;
        this.relatedCount = 3;
        this.includePersons = false;
    }

    /**
     * Creates a binder without image scaling. With showPersons true, relatedCount is -1, so
     * persons are included and shown in the grid; with false, three eye-catcher slots are used and
     * persons are left out.
     */
    @SuppressLint("all")
    public NewsTile(LayoutInflater inflater, boolean showPersons, int availableWidth) {
        this.inflater = inflater;
        this.context = inflater.getContext();
        this.scaledHeight = 0;
        this.availableWidth = availableWidth;
        this.dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat();
        this.timeFormat = new SimpleDateFormat("HH:mm");
        this.relatedCount = showPersons ? -1 : 3;
        this.includePersons = showPersons;
    }

    /**
     * Loads the thumbnail or the full image into the view named "image" when that view is an
     * ImageView, then starts the related-object query. A null rowView does neither; a null news
     * clears the image because the path becomes null.
     */
    public void bindTile(View rowView, NestedDataMap news, boolean preferThumb) {

        View imageView = rowView == null ? null : UiUtils.findViewByName(rowView, "image");
        if (imageView instanceof ImageView) {
            String path = news == null ? null : news.getStringValue(preferThumb ? "news:thumb" : "news:image");
            loadImage((ImageView) imageView, path);
        }
        if (rowView != null) {
            bindRelatedObjects(rowView, news);
        }
    }

    /**
     * Fills a row from the news fields and starts the async list query. news must be non-null,
     * since its fields are read directly. Returns the same rowView.
     */
    public View bindNewsView(String layoutPrefix, View rowView, boolean highlight, int position, final NestedDataMap news) {

        final View container = UiUtils.findViewByName(rowView, "container");
        if (container != null) {
            // This parses as (position is even) == highlight. With highlight true, position 2
            // gives back_NewsEven and position 3 gives back_NewsOdd; highlight false swaps them.
            // If no color value exists, the background is left alone.
            String backkey = position % 2 == 0 == highlight ? "back_NewsEven" : "back_NewsOdd";
            Integer c = UiUtils.getColorValue(context, backkey);
            if (c != null) {
                container.setBackgroundColor(c);
            }
        }

        View headline = UiUtils.findViewByName(rowView, "headline");
        UiUtils.setText(headline, news.getStringValue("news:headline"));
        final View teaser = UiUtils.findViewByName(rowView, "teaser");
        UiUtils.setText(teaser, news.getStringValue("news:teaser"));
        View subtitle = UiUtils.findViewByName(rowView, "subtitle");
        UiUtils.setText(subtitle, news.getStringValue("news:image_subtitle"));
        View kicker = UiUtils.findViewByName(rowView, "kicker");
        UiUtils.setText(kicker, news.getStringValue("news:kicker"));
        View kickerContainer = UiUtils.findViewByName(rowView, "kickercontainer");
        if (kickerContainer != null) {
            String kickerText = news.getStringValue("news:kicker");
            // The kicker row is hidden when the kicker is missing or empty, so no blank band
            // remains.
            kickerContainer.setVisibility((kickerText != null && !kickerText.isEmpty()) ? View.VISIBLE : View.GONE);
        }
        View timestamp = UiUtils.findViewByName(rowView, "timestamp");
        // Cleared first so a recycled row never keeps the previous item's time when the date is
        // absent or cannot be parsed.
        UiUtils.setText(timestamp, "");
        String publishDate = news.getStringValue("news:published");
        if (publishDate != null) {
            try {
                Date date = UiUtils.newDateTimeFormat().parse(publishDate);
                if (date != null) {
                    Date today = new Date();
                    String day = dayFormat.format(today);
                    // A yyyyMMdd string equal to today's picks timeFormat, otherwise dateFormat.
                    // With the second constructor, an item from today at 14:05 shows "14:05", and
                    // an older item shows the full default format.
                    SimpleDateFormat format = day.equals(dayFormat.format(date)) ? timeFormat : dateFormat;
                    UiUtils.setText(timestamp, format.format(date));
                }
            } catch (Exception e) {
                // A parse failure only logs; the timestamp stays empty and binding continues.
                Logger.warn("NewsTile", "Can not parse: " + publishDate);
            }
        }
        renderNewsBody(rowView, news);
        renderNewsList(layoutPrefix, rowView, news);
        return rowView;
    }

    /**
     * Puts the HTML content, with trailing empty paragraphs removed, into the view named "body"
     * when it is a TextView. LinkMovementMethod makes the links in it clickable. The caller
     * ignores the returned view.
     */
    private View renderNewsBody(View rowView, NestedDataMap news) {
        View body = UiUtils.findViewByName(rowView, "body");
        if (body instanceof TextView) {
            ((TextView) body).setMovementMethod(LinkMovementMethod.getInstance());
            String fullText = news.getStringValue("news:content");
            fullText = stripTrailingParagraphs(fullText);
            CharSequence text = Html.fromHtml(fullText);
            ((TextView) body).setText(text);
        }
        return body;
    }

    /**
     * Fills the view named "list", when it is a RecyclerView, with the rows of the query named in
     * "query:additional". An absent or empty query name leaves the list untouched.
     */
    private void renderNewsList(final String layoutPrefix, View rowView, NestedDataMap news) {
        View list = UiUtils.findViewByName(rowView, "list");
        if (list instanceof RecyclerView) {
            final String queryName = news.getStringValue("query:additional");
            if (queryName != null && !queryName.isEmpty()) {
                final ObjectListAdapter adapter = new ObjectListAdapter(layoutPrefix, inflater);
                // Horizontal, so the items scroll sideways inside the row.
                RecyclerView.LayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                RecyclerView rview = (RecyclerView) list;
                rview.setHasFixedSize(true);
                rview.setAdapter(adapter);
                rview.setLayoutManager(layout);
                // Rows gather here as the query delivers them. The completion job then hands the
                // whole list to the adapter on the UI thread, so the adapter sees only the
                // finished result.
                final List<NestedDataMap> results = new ArrayList<>();
                DatabaseCache.getInstance(context).queryAsync(queryName, news,
                        new Persistence.RowCallback() {
                            @Override
                            public void onRow(int arrayIndex, NestedDataMap row) {
                                // Null rows are skipped, so the adapter never holds null items.
                                if (row != null) {
                                    results.add(row);
                                }
                            }
                        }, new Persistence.Job2() {
                            @Override
                            public void run() {
                                UiUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setItems(results);
                                    }
                                });
                            }
                        });
            }
        }
    }

    // Removes trailing empty paragraphs and spaces from the HTML content.
    private static String stripTrailingParagraphs(String text) {
        text = text.replace("\r", "");
        while (text.endsWith("<p />") || text.endsWith("<p> </p>")
                || text.endsWith("<p>\u00A0</p>") || text.endsWith(" ")) {
            if (text.endsWith("<p />")) {
                text = text.substring(0, text.length() - 5);
            } else if (text.endsWith("<p> </p>")) {
                text = text.substring(0, text.length() - 8);
            } else if (text.endsWith("<p>\u00A0</p>")) {
                text = text.substring(0, text.length() - 8);
            } else if (text.endsWith(" ")) {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }


    /**
     * Shows the image for url, preferring the scaled cache. The view is cleared and tagged with
     * the URL hash; when scaledHeight > 0, the "<hash>_scaled" asset is tried before falling back
     * to loadUnscaledAsset. A null url only clears the bitmap.
     */
    private void loadImage(final ImageView imageView, final String url) {
        // Cleared first so a recycled view does not show the previous item's picture while
        // loading.
        imageView.setImageBitmap(null);
        if (url != null) {
            String hashId = "" + url.hashCode();
            // The tag marks which image the view currently wants; callbacks compare against it
            // before applying a late bitmap.
            imageView.setTag(hashId);
            Logger.verbose("NewsTile", "going to load asset " + hashId);
            if (scaledHeight > 0) {
                Logger.verbose("NewsTile", "going to get scaled asset " + hashId);
                AssetStore.loadAsset(context, hashId + "_scaled", new AssetStore.AssetLoadListener() {
                    @Override
                    public void onResult(String path, boolean success, File imageFile) {
                        if (success) {
                            Bitmap bitmap = UiUtils.decodeBitmapFile(imageFile, imageView.getWidth(), imageView.getHeight());
                            // If the view was rebound to another URL in the meantime, its tag
                            // differs and this stale result is dropped.
                            if (bitmap != null && hashId.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        } else {
                            loadUnscaledAsset(imageView, url);
                        }
                    }
                });
            } else {
                loadUnscaledAsset(imageView, url);
            }
        }
    }

    /**
     * Adapter for the horizontal list in a news row. Each distinct display type gets its own
     * layout, named layoutPrefix + "_" + type; items and itemTypes come from the AutoColumnAdapter
     * base.
     */
    public static class ObjectListAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {

        public ObjectListAdapter(String name, LayoutInflater inflater) {
            super(inflater, 0);
            layoutPrefix = name;
        }

        private final String layoutPrefix;
        /**
         * Set on every bound cell's itemView, including cells with no item; it may stay null.
         */
        public GestureListener touchListener;

        @NonNull
        @Override
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is an index into itemTypes. With prefix "news" and types ["team",
            // "default"], viewType 1 inflates "news_default".
            String layoutName = layoutPrefix + "_" + itemTypes.get(viewType);
            Logger.verbose("NewsTile","shall display cell with viewType#" + viewType + "(" + layoutName + ")");
            return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, layoutName), parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            NestedDataMap curItem = items.get(position);
            // The display type falls back to resource:type and then to "default". setItems
            // registered every such value, so indexOf finds it.
            String resourceType = curItem.getStringValueOr("resource:type", "default");
            String displayType = curItem.getStringValueOr("display:type", resourceType);
            int i = itemTypes.indexOf(displayType);
            return i;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder holderBase, int positionPar) {
            // Positions past the end yield null, in which case only the touch listener is set.
            NestedDataMap current = positionPar < items.size() ? items.get(positionPar) : null;
            CellHolder holder = (CellHolder) holderBase;
            if (current != null) {
                // The name, short name and micro name go to the caption in that order.
                String[] sources = {current.getStringValue("resource:name"), current.getStringValue("resource:shortname"),
                        current.getStringValue("resource:microname")};
                UiUtils.setTextList(holder.caption, Arrays.asList(sources));
                String imagePath = current.getStringValue("display:image");
                UiUtils.loadImage(context, imagePath, holder.image);
                final NestedDataMap selected = current;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click records analytics and then asks the framework to show the object
                        // by its type and idref.
                        AnalyticsTracker.track(AnalyticsTracker.TrackingAction.clicked, selected);
                        ViewFramework.sendShowEvent(context, selected.getStringValue("resource:type"),
                                selected.getLongValue("resource:idref"));
                    }
                });
            }
            holderBase.itemView.setOnTouchListener(touchListener);
        }

        @Override
        public void setItems(List<NestedDataMap> items) {
            super.setItems(items);
            // The type list is rebuilt after the items are stored, deduplicated in first-seen
            // order. Types team, person, team give ["team", "person"], so person rows use viewType
            // 1. Null or empty items leave the list empty.
            itemTypes.clear();
            if (items != null && items.size() > 0) {
                for (NestedDataMap map : items) {
                    String resourceType = map.getStringValueOr("resource:type", "default");
                    String displayType = map.getStringValueOr("display:type", resourceType);
                    boolean found = this.itemTypes.contains(displayType);
                    if (!found) {
                        this.itemTypes.add(displayType);
                    }
                }
            }

        }

        /**
         * Looks up the caption and image views once per inflated cell; the view named "image" must
         * be an ImageView or absent.
         */
        public static class CellHolder extends ItemListAdapter.ItemHolder {
            View caption;
            ImageView image;

            public CellHolder(final View item) {
                super(item);
                this.caption = UiUtils.findViewByName(item, "caption");
                this.image = (ImageView) UiUtils.findViewByName(item, "image");
            }
        }
    }

    /**
     * Loads the news item's related objects and shows them according to relatedCount. Rows arrive
     * asynchronously, and onCompleted renders them once the query ends.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void bindRelatedObjects(final View container, NestedDataMap news) {
        // Hides the eye-catcher slots up front so that only slots with a loaded logo become
        // visible. With a negative relatedCount, nothing is hidden.
        for (int i = 0; i < relatedCount; i++) {
            View eyeCatch = container.findViewWithTag("related" + i);
            if (eyeCatch != null) {
                eyeCatch.setVisibility(View.GONE);
            }
        }

        final List<NestedDataMap> objects = new ArrayList<>();
        // A positive count fills the eye-catcher images, a negative one broadcasts the candidates and fills the grid.
        Persistence.Job2 onCompleted = relatedCount == 0 ? null : relatedCount > 0 ? new Persistence.Job2() {
            @Override
            public void run() {
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fills at most relatedCount slots; five objects with relatedCount 3 use
                        // related0 to related2. Slots that are not ImageViews, and objects without
                        // a positive idref, are skipped and stay hidden.
                        for (int i = 0; i < Math.min(objects.size(), relatedCount); i++) {
                            View some = container.findViewWithTag("related" + i);
                            if (some instanceof ImageView) {
                                final ImageView eyeCatch = (ImageView) some;
                                final NestedDataMap object = objects.get(i);
                                Long id = object.getLongValue("resource:idref");
                                if (id != null && id > 0) {
                                    String type = object.getStringValue("resource:type");
                                    final String tag = type;
                                    ImageLoader.getInstance(context).loadLogoByName(eyeCatch, type, id, ImageLoader.ImageSize.SMALL, new ImageLoader.BitmapCallback() {
                                        @Override
                                        public void onBitmap(long id, ImageLoader.ImageSize sizeName, String pathRemote, Bitmap bitmap) {
                                            // Only a loaded bitmap, or the placeholder for
                                            // persons, makes the slot visible; otherwise it stays
                                            // hidden.
                                            if (bitmap != null) {
                                                eyeCatch.setImageBitmap(bitmap);
                                                eyeCatch.setVisibility(View.VISIBLE);
                                            } else if ("person".equals(tag)) {
                                                eyeCatch.setImageDrawable(UiUtils.getDrawable(context, "dummy_s"));
                                                eyeCatch.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        } : new Persistence.Job2() {
            @Override
            public void run() {
                // Builds one "type:idref:name" line per object, joined by newlines, and broadcasts
                // it locally as "NOTIF_NEW_CANDIDATES" before building the grid.
                String All = "";
                for (NestedDataMap d : objects) {
                    if (All.length() > 0) {
                        All += "\n";
                    }
                    All += d.get("resource:type") + ":" + d.get("resource:idref") + ":" + d.get("news_object:name");
                }
                Intent intent = new Intent("NOTIF_NEW_CANDIDATES");
                intent.putExtra("candidates", All);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                final List<NestedDataMap> candidates = new ArrayList<>();
                final NestedDataMap params = new NestedDataMap();
                Long sportId = null;
                // Persons, competitions and teams become grid candidates. Competition, match,
                // sport, topic and team ids go into params under their "<type>:id" key, so a later
                // object of the same type overwrites an earlier one. The last sport's idref
                // becomes sportId.
                for (NestedDataMap current : objects) {
                    String type = current.getStringValue("resource:type");
                    if ("person".equals(type) || "competition".equals(type) || "team".equals(type)) {
                        candidates.add(current);
                    }
                    String key = null;
                    if ("competition".equals(type)) {
                        key = "competition:id";
                    } else if ("match".equals(type)) {
                        key = "match:id";
                    } else if ("sport".equals(type)) {
                        sportId = current.getLongValue("resource:idref");
                        key = "sport:id";
                    } else if ("topic".equals(type)) {
                        key = "topic:id";
                    } else if ("team".equals(type)) {
                        key = "team:id";
                    }
                    if (key != null) {
                        params.put(key, current.get("resource:idref"));
                    }
                }
                View adObj = UiUtils.findViewByName(container, "adview");
                // The sports URL is looked up only when the row has a view named "adview".
                final String adUrl = adObj == null ? null : getSportsData(params, sportId);
                final GridView gv = (GridView) UiUtils.findViewByName(container, "related_objects_container");
                if (gv != null) {
                    int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
                    int cells = candidates.size();
                    int aPerRowWidth = gv.getRequestedColumnWidth();
                    // Columns are availableWidth divided by the requested column width when the
                    // width exceeds a positive column width, otherwise 1; rows round up. For
                    // example, 7 candidates with width 1000 and column width 300 give 3 columns
                    // and 7 / 3 = 2 rows plus 1 for the remainder. That makes 3 rows and a height
                    // of 3 × 44 dp.
                    int columns = availableWidth > aPerRowWidth && aPerRowWidth > 0 ? (availableWidth / aPerRowWidth) : 1;
                    if (columns > 1) {
                        cells = cells / columns;
                        if (candidates.size() % columns > 0) {
                            cells++;
                        }
                    }
                    final int tableHeight = cellHeight * cells;
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The ad WebView is shown, with JavaScript on, only when a URL was
                            // built; otherwise it is hidden.
                            if (adObj instanceof WebView) {
                                WebView webView = (WebView) adObj;
                                if (adUrl != null) {
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    webView.loadUrl(adUrl);
                                }
                                webView.setVisibility(adUrl == null ? View.GONE : View.VISIBLE);
                            }
                            gv.setAdapter(new RelatedObjectAdapter(inflater, candidates));
                            // The height is fixed to the computed rows; the grid's parent must
                            // accept LinearLayout.LayoutParams.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, tableHeight);
                            gv.setLayoutParams(lp);
                            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                                    // The tag set by RelatedObjectAdapter.getView carries the
                                    // clicked object.
                                    NestedDataMap d = (NestedDataMap) v.getTag();
                                    if (d != null) {
                                        ViewFramework.sendShowEvent(context, d.getStringValue("resource:type"), d.getLongValue("resource:idref"));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        };
        DatabaseCache.getInstance(context).queryAsync("news:objects", news, new Persistence.RowCallback() {
            @Override
            public void onRow(int idx, NestedDataMap resultRow) {
                // Rows without a type are dropped, and persons are kept only when includePersons
                // is set, so both the grid and the eye-catchers see the filtered list.
                String type = resultRow.getStringValue("resource:type");
                if (type != null && (includePersons || !type.equals("person"))) {
                    objects.add(resultRow);
                }
            }
        }, onCompleted);
    }

    /**
     * Grid adapter for related objects. Each cell shows the object's name and a small logo, and
     * keeps the object as its tag for the grid's click handler.
     */
    public static class RelatedObjectAdapter extends ArrayAdapter<NestedDataMap> {
        private final LayoutInflater inflater;
        private final Context context;

        public RelatedObjectAdapter(LayoutInflater inflater, List<NestedDataMap> items) {
            super(inflater.getContext(), UiUtils.getLayoutId(inflater.getContext(), "news_related_object_cell"), items);
            this.inflater = inflater;
            this.context = inflater.getContext();
        }

        @NonNull
        @Override
        public View getView(int i, View convertView, @NonNull ViewGroup viewGroup) {
            View result = convertView;
            // Reuses the recycled cell when one is given, inflating news_related_object_cell only
            // when needed.
            if (result == null) {
                result = inflater.inflate(UiUtils.getLayoutId(context, "news_related_object_cell"), viewGroup, false);
            }
            final NestedDataMap data = getItem(i);
            if (data != null) {
                result.setTag(data);
                UiUtils.setText(UiUtils.findViewByName(result, "text"), data.getStringValue("news_object:name"));
                Long id = data.getLongValue("resource:idref");
                // With a positive idref, the logo loads asynchronously; a missing logo falls back
                // to "dummy_s" for persons and "news" for other types. Without an id, the logo is
                // cleared so a reused cell shows no old image.
                if (id != null && id > 0) {
                    final String imgTag = data.getStringValue("resource:type");
                    View logo = UiUtils.findViewByName(result, "logo");
                    if (logo instanceof ImageView) {
                        final ImageView logoView = (ImageView) logo;
                        ImageLoader.getInstance(context).loadLogoByName(logoView, imgTag, id, ImageLoader.ImageSize.SMALL, new ImageLoader.BitmapCallback() {
                            @Override
                            public void onBitmap(long id, ImageLoader.ImageSize sizeName, String pathRemote, Bitmap bitmap) {
                                if (bitmap != null) {
                                    logoView.setImageBitmap(bitmap);
                                } else {
                                    if ("person".equals(imgTag)) {
                                        logoView.setImageDrawable(UiUtils.getDrawable(context, "dummy_s"));
                                    } else {
                                        logoView.setImageDrawable(UiUtils.getDrawable(context, "news"));
                                    }
                                }
                            }
                        });
                    }
                } else {
                    View logo = UiUtils.findViewByName(result, "logo");
                    if (logo instanceof ImageView) {
                        ((ImageView) logo).setImageDrawable(null);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Builds an ad URL only when sportId is set, the device has an active network that is
     * connected or connecting, and the config holds a non-empty value under "news-sp" + sportId
     * (sport 4 reads "news-sp4"). The value's placeholders are filled from params; otherwise the
     * method returns null.
     */
    private String getSportsData(NestedDataMap params, Long sportId) {
        if (sportId != null) {
            ConnectivityManager cw = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cw.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                String query = ConfigStore.instance.getValue(ConfigStore.sourceName, "news-sp" + sportId);
                if (query != null && query.length() > 0) {
                    query = MapUtils.replaceMatchPlaceholders(params, query);
                    return query;
                }
            }
        }
        return null;
    }

    /**
     * Scales bm to scaledHeight while keeping the aspect ratio, stores it as a JPEG of quality 70
     * under "<hash>_scaled" for loadImage's fast path, and returns the scaled bitmap. For example,
     * 800×600 with scaledHeight 150 gives width 800 × 150 / 600 = 200. With scaling off or a null
     * bitmap, the input is returned as is; any Throwable during scaling is logged and also returns
     * the input.
     */
    private Bitmap scaleAndCacheBitmap(final String hashId, Bitmap bm) {
        try {
            if (scaledHeight <= 0 || bm == null) {
                return bm;
            }
            int w = bm.getWidth();
            int h = bm.getHeight();
            int neww = (int) ((float) (w * scaledHeight) / h);
            Bitmap scaled = Bitmap.createScaledBitmap(bm, neww, scaledHeight, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            AssetStore.saveAsset(context, hashId + "_scaled", baos.toByteArray());
            return scaled;
        } catch (Throwable e) {
            Logger.fatalWithCause("NewsTile", "can't scale bitmap", e);
            return bm;
        }
    }

    /**
     * Second stage of loading. A cached raw asset under the URL hash is decoded, scaled and
     * cached, then shown. If it is absent, the image is downloaded and shown if the view still
     * matches, then stored raw; with scaling on, it is also scaled, cached and shown.
     */
    private void loadUnscaledAsset(final ImageView image, final String url) {
        final String hashId = "" + url.hashCode();
        Logger.verbose("NewsTile", "getting unscaled asset " + hashId);
        AssetStore.loadAsset(context, hashId, new AssetStore.AssetLoadListener() {
            @Override
            public void onResult(String path, boolean success, File imageFile) {
                if (success) {
                    Logger.verbose("NewsTile", "success getting unscaled asset " + hashId);
                    Bitmap bm = UiUtils.decodeBitmapFile(imageFile, image.getWidth(), image.getHeight());
                    image.setImageBitmap(scaleAndCacheBitmap(hashId, bm));
                    Logger.verbose("NewsTile", "did set view with scaled asset " + hashId);
                } else {
                    Logger.verbose("NewsTile", "unscaled asset " + hashId + " not present. loading...");
                    ImageLoader.getInstance(context).fetchImage(url, hashId, true,
                            new ImageLoader.DownloadCallback() {
                                @Override
                                public void onDownloaded(String url, final String pathLoc, byte[] bytesDownloaded) {
                                    Logger.verbose("NewsTile", "getting unscaled asset " + hashId + " finished.");
                                    // The view may have been rebound during the download, so the
                                    // tag is compared here and again inside the posted runnable,
                                    // because it can change between the two.
                                    if (image.getTag() != null && image.getTag().equals(pathLoc)) {
                                        Logger.verbose("NewsTile", "applying unscaled asset " + hashId + " to view because its still visible.");
                                        final Bitmap bmp = UiUtils.decodeBitmap(bytesDownloaded, image.getWidth(), image.getHeight());
                                        if (bmp != null) {
                                            UiUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (image.getTag() != null && image.getTag().equals(pathLoc)) {
                                                        image.setImageBitmap(bmp);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        Logger.debug("NewsTile", "asset " + hashId + " loaded but view vanished!");
                                    }
                                    // The raw bytes are saved whether or not the view still shows
                                    // this image, so later binds find the unscaled asset.
                                    if (bytesDownloaded != null) {
                                        Logger.verbose("NewsTile", "have to rescale asset " + hashId);
                                        AssetStore.saveAsset(context, hashId, bytesDownloaded);
                                        if (scaledHeight > 0) {
                                            Bitmap bmp = UiUtils.decodeBitmap(bytesDownloaded, image.getWidth(), image.getHeight());
                                            Logger.verbose("NewsTile", "created bitmap from asset " + hashId);
                                            if (bmp != null) {
                                                final Bitmap scaled = scaleAndCacheBitmap(hashId, bmp);
                                                Logger.verbose("NewsTile", "created scaled asset " + hashId);
                                                UiUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (image.getTag() != null && image.getTag().equals(pathLoc)) {
                                                            image.setImageBitmap(scaled);
                                                            Logger.verbose("NewsTile", "applied scaled asset " + hashId + " to view");
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

}
