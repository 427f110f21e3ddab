/*
 * Shows a vertical list of up to 10 news rows for one named view. createView inflates
 * "plain_grid", sets up the "grid" RecyclerView with a PlainNewsAdapter, and then calls trackView.
 * trackView asks DatabaseCache for the section query of the model's view:id and view name, then
 * runs it asynchronously. Its completion job posts the collected rows to the adapter on the UI
 * thread. Rows whose news:type is 6 use the video tile and broadcast their URL on click; other
 * rows show stripped HTML text in a body that a click toggles.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PlainNewsController extends AutoColumnController
{
    public static final String TAG = "z";

    /**
     * Null until createView finds "grid"; trackView bails out while it is null.
     */
    public RecyclerView recyclerView5;
    /**
     * Copied into the adapter when createView builds it, so a later change only applies to
     * adapters created afterward.
     */
    public int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public PlainNewsController(Context context, LayoutInflater inflater, String viewName)
    {
        super(context, inflater);
        setViewName(viewName);
        Logger.verbose(TAG, "class initiated");
        // Content is marked available from the start, before any query has run.
        setContentAvailable(true);
    }

    @Override
    public View createView(CompassButtonBar buttonBar)
    {
        View view = super.inflateView(UiUtils.getLayoutId(context, "plain_grid"), buttonBar);

        recyclerView5 = (RecyclerView)UiUtils.findViewByName(view, "grid");
        if (recyclerView5 != null)
        {
            recyclerView5.setHasFixedSize(false);
            recyclerView5.setItemAnimator(new DefaultItemAnimator());
            // The RecyclerView itself is passed as the parent that row layouts are inflated
            // against.
            recyclerView5.setAdapter(new PlainNewsAdapter(inflater, recyclerView5, itemWidth));
            recyclerView5.setLayoutManager(new LinearLayoutManager(recyclerView5.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        // Called after recyclerView5 is assigned, so the early return in trackView does not hit on
        // this path.
        trackView();

        return view;
    }

    @Override
    public RecyclerView getRecyclerView()
    {
        return recyclerView5;
    }

    @Override
    public void trackView()
    {
        // The superclass refresh always runs, even when the list view is missing.
        super.trackView();

        if (recyclerView5 == null)
        {
            Logger.verbose(TAG, "not refreshing because view is not initialized");
            return;
        }


        // The query text is looked up from the model's view:id and this controller's view name; a
        // null result means no query is run.
        String effQuery = DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), getViewName());

        Logger.verbose(TAG, "refreshing will execute query " + effQuery);

        if (effQuery != null)
        {
            final List<NestedDataMap> entries = new ArrayList<>();

            // The limit of 10 is written into model itself, so it stays there for later refreshes.
            model.put("query:limit", 10);

            // Rows are collected in order and null rows are skipped; the Job2 runs after all rows
            // have been passed to onRow.
            DatabaseCache.getInstance(context).queryAsync(effQuery, model, new Persistence.RowCallback()
            {
                @Override
                public void onRow(int rowNo, NestedDataMap row)
                {
                    if (row != null)
                    {
                        entries.add(row);
                    }
                }
            }, new Persistence.Job2()
            {
                @Override
                public void run()
                {
                    final PlainNewsAdapter adapter;

                    // The adapter is read from the RecyclerView again when the job runs.
                    adapter = recyclerView5 == null ? null : (PlainNewsAdapter)recyclerView5.getAdapter();

                    Logger.verbose(TAG, "will update adapter " + adapter + " with " + entries.size() + " entries");

                    if (adapter != null)
                    {
                        // setItems is posted to the UI thread because it calls
                        // notifyDataSetChanged.
                        UiUtils.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                adapter.setItems(entries);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Binds news maps into rows of two view types: video tiles (type 0) and news tiles (type 1).
     */
    public class PlainNewsAdapter extends RecyclerView.Adapter<PlainNewsAdapter.PlainNewsViewHolder>
    {
        public List<NestedDataMap> items;
        public LayoutInflater inflater;
        public ViewGroup parent;
        public int itemWidth;

        public PlainNewsAdapter(LayoutInflater inflater, ViewGroup parent, int itemWidth)
        {
            this.inflater = inflater;
            this.parent = parent;
            this.itemWidth = itemWidth;
        }

        @NonNull
        @Override
        public PlainNewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
        {
            // Type 0 inflates "video_tile" and any other type inflates "news_tile", both against
            // the stored parent and not attached to it.
            View v = LayoutInflater.from(inflater.getContext()).inflate(UiUtils.getLayoutId(context, viewType == 0 ? "video_tile" : "news_tile"), parent, false);

            return new PlainNewsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull PlainNewsViewHolder plainNewsViewHolder, int position)
        {
            // The holder's adapter position overrides the position that was passed in.
            position = plainNewsViewHolder.getAdapterPosition();
            if (items != null && position < items.size())
            {
                NestedDataMap plainNewsEntry = items.get(position);
                String imageUrl = plainNewsEntry.getStringValue("news:image");
                // The image loads only when both the URL and the image view exist; otherwise the
                // view keeps whatever it showed before.
                if (imageUrl != null && plainNewsViewHolder.imageView != null)
                {
                    UiUtils.loadImage(context, imageUrl, plainNewsViewHolder.imageView);
                }

                UiUtils.setText(plainNewsViewHolder.headlineView, plainNewsEntry.getStringValue("news:headline"));
                UiUtils.setText(plainNewsViewHolder.subheadlineView, plainNewsEntry.getStringValue("news:subheadline"));

                String kicker = plainNewsEntry.getStringValue("news:kicker");
                UiUtils.setText(plainNewsViewHolder.kickerView, kicker);
                if (plainNewsViewHolder.kickerContainer != null)
                {
                    // The kicker container is hidden when the kicker is null or empty.
                    plainNewsViewHolder.kickerContainer.setVisibility(kicker != null && !kicker.isEmpty() ? View.VISIBLE : View.GONE);
                }
                UiUtils.setText(plainNewsViewHolder.teaserView, plainNewsEntry.getStringValue("news:teaser"));

                // Video rows broadcast news:content as "url" in BROADCAST_SHOW_VIDEO using
                // sendBroadcast, which delivers asynchronously.
                if (plainNewsViewHolder.getItemViewType() == 0)
                {
                    final String videoUrl = plainNewsEntry.getStringValue("news:content");

                    plainNewsViewHolder.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Logger.verbose(TAG, "shall display video with url " + videoUrl);

                            Intent intent = new Intent("BROADCAST_SHOW_VIDEO");

                            intent.putExtra("url", videoUrl);

                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    });
                }
                else if (plainNewsViewHolder.bodyView != null)
                {
                    String html = plainNewsEntry.getStringValue("news:content");

                    UiUtils.setText(plainNewsViewHolder.bodyView, html == null ? null : Html.fromHtml(html).toString());

                    final View bodyContent = plainNewsViewHolder.bodyView;

                    plainNewsViewHolder.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Logger.verbose(TAG, "shall toggle news");
                            bodyContent.setVisibility(bodyContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                    });
                }

                // The stored width is applied on every bind; the default is WRAP_CONTENT.
                plainNewsViewHolder.itemView.getLayoutParams().width = itemWidth;
            }
        }

        /**
         * The given list is kept as is and the whole list redraws.
         */
        public void setItems(List<NestedDataMap> items)
        {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount()
        {
            return items == null ? 0 : items.size();
        }

        /**
         * A news:type of 6 gives type 0, the video tile; a missing type or any other value gives
         * type 1.
         */
        @Override
        public int getItemViewType(int position)
        {
            if (items != null && position < items.size())
            {
                final NestedDataMap entry = items.get(position);
                final Long newsType = entry.getLongValue("news:type");

                Logger.verbose(TAG, "news entry#" + position + " has type " + newsType + " (" + entry + ")");

                if (newsType != null && newsType.longValue() == 6L)
                {
                    return 0;
                }
            }

            return 1;
        }

        /**
         * Each view is looked up by name in the inflated row and is null when the layout lacks it.
         * Binding null-checks only the image, the kicker container and the body.
         */
        public class PlainNewsViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView backgroundView;
            public ImageView imageView;
            public TextView headlineView;
            public TextView subheadlineView;
            public TextView kickerView;
            public View kickerContainer;
            public TextView teaserView;
            public TextView bodyView;

            public PlainNewsViewHolder(View v)
            {
                super(v);

                backgroundView = (ImageView)UiUtils.findViewByName(v, "background");
                imageView = (ImageView)UiUtils.findViewByName(v, "image");
                headlineView = (TextView)UiUtils.findViewByName(v, "headline");
                subheadlineView = (TextView)UiUtils.findViewByName(v, "subheadline");
                kickerView = (TextView)UiUtils.findViewByName(v, "kicker");
                kickerContainer = UiUtils.findViewByName(v, "kickercontainer");
                teaserView = (TextView)UiUtils.findViewByName(v, "teaser");
                bodyView = (TextView)UiUtils.findViewByName(v, "body");

            }
        }
    }
}
