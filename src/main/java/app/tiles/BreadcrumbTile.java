/*
 * Shows navigation breadcrumbs in a horizontal list: one logo cell per item, followed by a caption
 * cell naming the last item. Neither refreshWithQuery nor trackView loads anything, so the cells
 * show whatever list is set on the adapter. A click on any cell goes to itemClickListener with the
 * adapter position and the item behind it.
 */
package app.tiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.image.ImageLoader;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BreadcrumbTile extends RecyclerController {
    public static final String TAG9 = "f";
    public final String layoutName;
    public CollectionUtils.BiCallback<Integer, NestedDataMap> itemClickListener;
    /**
     * When false, getNavigationName returns null for every caller, the caption cells included.
     */
    public boolean breadcrumbsEnabled = true;

    @Override
    public void refreshWithQuery(ResultsNotifier.ResultsCallback callback, NestedDataMap query, Supplier<Void> refreshedFunc) {
        //do nothing
    }

    /**
     * The name for the current place is the navigation:name of the last breadcrumb; null when
     * breadcrumbs are off or the list is null or empty.
     */
    public String getNavigationName() {
        if(!breadcrumbsEnabled) {
            return null;
        }
        List<NestedDataMap> breadcrumbs = adapter.getItems();
        if(breadcrumbs == null || breadcrumbs.isEmpty()) {
            return null;
        }
        return breadcrumbs.get(breadcrumbs.size() - 1).getStringValue("navigation:name");
    }

    public class BreadcrumbViewHolder extends ItemListAdapter.ItemHolder {
        public ImageView logoView;
        public TextView captionView;

        public void bind(NestedDataMap item) {
            // Every cell, logo or caption, gets the last item's name, not its own item's.
            UiUtils.setText(captionView, getNavigationName());

            final String resType = item.getStringValue("resource:type");
            final Long idRef = item.getLongValue("resource:idref");
            final String url = item.getStringValue("url");
            final Integer imageId = item.getObject("imageId", null);
            final Drawable image = item.getObject("image", null);
            // The image source is chosen in order: a resource type with id, then a URL, then a
            // drawable resource id, and last a drawable object, which may be null and then clears
            // the logo.
            if(resType != null && idRef != null) {
                ItemListAdapter.loadImageWithKey(logoView, resType, ImageLoader.ImageSize.SMALL, idRef, null, null);
            } else if(url != null) {
                UiUtils.loadImage(context, url, logoView);
            } else if(imageId != null) {
                if(logoView != null) {
                    logoView.setImageDrawable(context.getResources().getDrawable(imageId));
                }
            } else  {
                if(logoView != null) {
                    logoView.setImageDrawable(image);
                }
            }
        }

        public BreadcrumbViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(UiUtils.getViewId(itemView, "logo"));
            captionView = itemView.findViewById(UiUtils.getViewId(itemView, "caption"));
        }
    }


    public class BreadcrumbAdapter extends ItemListAdapter {
        // one logo cell per item plus a trailing caption cell
        @Override
        public int getItemCount() {
            return (items.size() > 0 ? items.size()+1 : 0);
        }

        /**
         * Type 1 for logo cells, 2 for the single caption cell right after them, 0 for any other
         * position, which onCreateViewHolder turns into an empty cell.
         */
        @Override
        public int getItemViewType(int position) {
            if(position < 0) {
                return 0;
            }
            else if(position < items.size()) {
                return 1;
            }
            else if(position == items.size()) {
                return 2;
            }
            else {
                return 0;
            }
        }

        @Override
        public NestedDataMap getItem(int position) {
            // The caption position maps to the last item: with 3 items, position 3 reads item 2.
            int offset = (position == items.size() ? position - 1 : position);

            return super.getItem(offset);
        }

        public BreadcrumbAdapter(LayoutInflater inflater) {
            super(inflater);
            // Starts with an empty list so getItemCount and getItemViewType can read items.size()
            // before any list is set.
            setItems(new ArrayList<NestedDataMap>());
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
            final NestedDataMap item = getItem(position);

            Logger.verbose(getTag(), "Filling tile#" + position + " with data: " + item);

            if (holder instanceof BreadcrumbViewHolder) {
                BreadcrumbViewHolder specialHolder = (BreadcrumbViewHolder) holder;
                specialHolder.bind(item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The caption cell reports position items.size() together with the
                            // last item.
                            itemClickListener.accept(position, item);
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView;
            switch (viewType) {
                case 1:
                    itemView = inflater.inflate(UiUtils.getLayoutId(context, "header_breadcrumb_logo"), viewGroup, false);
                    return new BreadcrumbViewHolder(itemView);
                case 2:
                    itemView = inflater.inflate(UiUtils.getLayoutId(context, "header_breadcrumb_caption"), viewGroup, false);
                    return new BreadcrumbViewHolder(itemView);
                default:
                    Logger.warn(getTag(), "View type not implemented: " + viewType + " . Use empty layout as fallback");
                    // Unknown types fall back to an empty layout instead of failing.
                    return new ItemHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_tile_empty"), viewGroup, false));
            }
        }
    }

    public BreadcrumbTile(String layoutName, Context context, LayoutInflater inflater) {
        super(context, inflater, null);
        adapter = new BreadcrumbAdapter(inflater);
        this.layoutName = layoutName;
    }

    public static String getTag() {
        return TAG9;
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        final int id = UiUtils.getLayoutId(context, layoutName);
        final View v = super.inflateView(id, "grid", buttonBar);
        // Fixed size tells the RecyclerView that item changes do not alter its own size; the list
        // runs horizontally and is not reversed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return v;
    }

    @Override
    public void trackView() {
    }
}
