/*
 * Shows a season picker in a header above a grid of sections, where each section can load a nested
 * grid of resources from a second query. trackView asks for "seasonpicker" entities. Its callback
 * stores whether the "fastswitch" parameter is present, then fills the picker on the UI thread
 * inside the header that createView found, so nothing is shown until createView has run.
 * ResultGridAdapter builds a SectionHolder for each row from a layout named prefix plus type name.
 * Each holder binds text and image, runs the row's "query:additional" query through DatabaseCache
 * and installs a ResourceAdapter over the rows it collected. ResourceAdapter's holders fill labels
 * and send a show event for the referenced resource on click.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.match.view.AutoColumnRecyclerView;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeasonPickerPage extends AutoColumnController
{
    // Constants
    private final String resourcePrefix;

    /**
     * Set by createView and null until then, which turns refreshSeasons into a no-op.
     */
    private View headerArea;
    /**
     * Written in the query callback before the UI-thread refresh is posted, so that refresh reads
     * the flag of the same result; false until the first result arrives.
     */
    private boolean fastSwitch = false;

    public SeasonPickerPage(String resourcePrefix, Context context, LayoutInflater inflater)
    {
        super(context, inflater);
        // The adapter gets the prefix as an argument, so it does not depend on the field assigned
        // below.
        adapter = new ResultGridAdapter(resourcePrefix, inflater);

        this.resourcePrefix = resourcePrefix;
    }

    @Override
    public View createView(CompassButtonBar compass)
    {
        // The page layout is resolved by the bare prefix, while item layouts append "_" and a type
        // name to it.
        int layoutId = UiUtils.getLayoutId(context, resourcePrefix);
        View view = super.inflateView(layoutId, "grid", compass);
        headerArea = UiUtils.findViewByName(view, "headerarea");
        return view;
    }

    @Override
    public void trackView()
    {
        // The base tracking runs before the picker query is issued, the reverse of
        // TileSectionAdapter, which calls it last.
        super.trackView();

        queryEntities("seasonpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>()
        {
            @Override
            public void accept(String[] parameters, List<NestedDataMap> seasons)
            {
                setFastSwitch(CollectionUtils.containsElement(parameters, "fastswitch"));
                // View changes are posted to the UI thread rather than made inside the callback.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        refreshSeasons(seasons);
                    }
                });
            }
        });
    }

    private void refreshSeasons(List<NestedDataMap> seasons)
    {
        // Skips when createView has not run yet or the query gave no list; an empty list still
        // goes on and hides the picker below.
        if (headerArea == null || seasons == null)
            return;

        // The active entry's display string drives both the arrow visibility and the value the
        // picker shows.
        String display = SelectorControl.findActiveDisplay(seasons);

        // The picker is found by resource name inside the header, so the header layout must
        // contain a view named season_picker.
        int pickerViewId = UiUtils.getViewId(headerArea, "season_picker");
        View pickerView = headerArea.findViewById(pickerViewId);

        View nextButton = UiUtils.findViewByName(pickerView, "btn_next");
        View prevButton = UiUtils.findViewByName(pickerView, "btn_prev");
        UiUtils.setNavigationVisibility(fastSwitch, prevButton, nextButton, seasons, display);

        // A new SelectorControl wraps the same view on every refresh; no picker object is kept
        // between results.
        SelectorControl picker = new SelectorControl(pickerView);
        picker.setItems(seasons);
        picker.setParameters("Title.Season", "Message.Season");
        picker.setDisplay(display, fastSwitch);
        // Zero seasons gives GONE; three seasons give VISIBLE.
        pickerView.setVisibility(seasons.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void setFastSwitch(boolean fastSwitch)
    {
        this.fastSwitch = fastSwitch;
    }

    /**
     * Adapter for the outer grid, with one SectionHolder per row.
     */
    public static class ResultGridAdapter extends AutoColumnRecyclerView.AutoColumnAdapter
    {
        private final String prefix;

        public ResultGridAdapter(String prefix, LayoutInflater inflater)
        {
            super(inflater, 0);
            this.prefix = prefix;
            // Starts with setItems(null), so the grid has nothing to show until items are set.
            setItems(null);
        }

        @Override
        @NonNull public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // viewType indexes itemTypes, so the layout name is prefix_typeName. With prefix
            // "seasons" and type "section" that is "seasons_section", which the holder also keeps
            // as the base of its nested item layouts.
            String typeName = itemTypes.get(viewType);
            String layoutName = prefix + "_" + typeName;
            int layoutId = UiUtils.getLayoutId(context, layoutName);
            // Inflated with the parent's context and attachToRoot false; the RecyclerView attaches
            // the view itself.
            View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new SectionHolder(inflater, header, layoutName);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position)
        {
            // Positions past the item list bind null, which SectionHolder.bind ignores.
            NestedDataMap item = position < items.size() ? items.get(position) : null;
            if (holder instanceof SectionHolder)
                ((SectionHolder)holder).bind(item);
        }

        /**
         * One section row whose nested grid gets a new adapter each time its extra query finishes.
         */
        public static class SectionHolder extends ItemHolder
        {
            final LayoutInflater inflater;
            final String layoutName;
            final ImageView image;
            final TextView title;
            final TextView content;
            final RecyclerView gridView;
            /**
             * Token of the latest bind; completed queries compare against it so that rows arriving
             * after the holder was rebound are dropped.
             */
            private Object pendingBind;

            public SectionHolder(LayoutInflater inflater, View itemView, String layoutName)
            {
                super(itemView);
                this.inflater = inflater;
                this.layoutName = layoutName;

                image = UiUtils.findViewByName(itemView, "image");
                title = UiUtils.findViewByName(itemView, "title");
                content = UiUtils.findViewByName(itemView, "content");
                gridView = UiUtils.findViewByName(itemView, "grid");
                // The nested grid uses a fixed five columns.
                if (gridView != null)
                    gridView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            }

            public void bind(@Nullable NestedDataMap item)
            {
                // A null item returns before pendingBind is replaced, so text, image and any
                // running query from an earlier bind are left as they were.
                if (item == null)
                    return;

                UiUtils.setTextWithDict(title, item.getStringValue("display:title"), item);
                UiUtils.setTextWithDict(content, item.getStringValue("display:content"), item);
                UiUtils.loadImage(inflater.getContext(), item.getStringValue("display:image"), image);

                String additionalQuery = item.getStringValue("query:additional");
                // A fresh token is stored on every non-null bind, also when no query follows, so
                // the result of any earlier query is discarded.
                final Object bindToken = new Object();
                pendingBind = bindToken;
                // With no query or no grid view the adapter is cleared, so a recycled holder does
                // not keep showing the previous section's results.
                if (additionalQuery == null || gridView == null) {
                    if (gridView != null)
                        gridView.setAdapter(null);
                    return;
                }

                // Filled by the row callback and read only once the completion job has run.
                final List<NestedDataMap> results = new ArrayList<>();
                DatabaseCache cache = DatabaseCache.getInstance(inflater.getContext());
                // The section item is passed along with the query text; rows arrive one at a time
                // through onRow, nulls are skipped, then the Job2 runs.
                cache.queryAsync(additionalQuery, item, new Persistence.RowCallback() {
                    @Override
                    public void onRow(int index, NestedDataMap data)
                    {
                        if (data != null)
                            results.add(data);
                    }
                }, new Persistence.Job2() {
                    @Override
                    public void run()
                    {
                        // Completion moves to the UI thread before the grid is touched.
                        UiUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                // Each finished query installs a new adapter over the collected
                                // rows, unless the holder has been bound again since.
                                if (pendingBind != bindToken)
                                    return;
                                // This section's layoutName becomes the nested prefix. In
                                // "seasons_section", items of type "match" would use the layout
                                // "seasons_section_match".
                                gridView.setAdapter(new ResourceAdapter(inflater, layoutName, results));
                                gridView.requestLayout();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Adapter over the rows of one section's extra query; its items are set once in the
     * constructor.
     */
    public static class ResourceAdapter extends AutoColumnRecyclerView.AutoColumnAdapter
    {
        private final String prefix;

        public ResourceAdapter(LayoutInflater inflater, String layoutName, List<NestedDataMap> results)
        {
            super(inflater);
            this.prefix = layoutName;
            setItems(results);
        }

        @Override
        @NonNull public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            String typeName = itemTypes.get(viewType);
            String layoutName = prefix + "_" + typeName;
            int layoutId = UiUtils.getLayoutId(context, layoutName);
            View view = inflater.inflate(layoutId, parent, false);
            return new ResourceHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position)
        {
            // The base binding runs first, then the holder-specific fields are filled.
            super.onBindViewHolder(holder, position);

            if (holder instanceof ResourceHolder) {
                ((ResourceHolder)holder).bind(position < getItemCount() ? items.get(position) : null);
            }
        }

        /**
         * Declared as an inner, non-static class, so bind can use the adapter's context for image
         * loading and click events.
         */
        public class ResourceHolder extends ItemHolder
        {
            final TextView label;
            final TextView titleText;
            final TextView captionText;
            final ImageView imageView;

            public ResourceHolder(View itemView)
            {
                super(itemView);

                label = UiUtils.findViewByName(itemView, "label");
                titleText = UiUtils.findViewByName(itemView, "title");
                captionText = UiUtils.findViewByName(itemView, "caption");
                imageView = UiUtils.findViewByName(itemView, "image");
            }

            public void bind(NestedDataMap item)
            {
                UiUtils.setTextWithDict(titleText, item.getStringValue("display:title"), item);

                // The three name variants, from full to micro, are handed to the label together as
                // one list.
                List<String> labels = Arrays.asList(
                        item.getStringValue("resource:name"),
                        item.getStringValue("resource:shortname"),
                        item.getStringValue("resource:microname"));
                UiUtils.setTextListWithDict(label, labels, item);

                // The caption shows the preformatted match time, resolved through the item's
                // dictionary.
                UiUtils.setTextWithDict(captionText, item.getStringValue("match:time:formatted"), item);
                UiUtils.loadImage(context, item.getStringValue("display:image"), imageView);

                // Click
                final String resourceType = item.getStringValue("resource:type");
                // Type and id are read at bind time and captured by a listener that replaces the
                // previous one, so a click sends the values of the item bound last.
                final Long resourceId = item.getLongValue("resource:idref");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        ViewFramework.sendShowEvent(context, resourceType, resourceId);
                    }
                });
            }
        }
    }
}
