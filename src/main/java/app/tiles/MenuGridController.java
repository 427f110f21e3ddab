/*
 * Shows a menu's navigation entries as a grid of tiles, where group entries become full-width
 * section rows and an entry is shown only if its parent is the first-level parent or an expanded
 * entry. Results arrive through onResults, are filtered by filterEntries on the UI thread and
 * handed to TileAdapter, which picks a layout per entry, binds it through TileHolder and routes
 * clicks to selectHandler. The default handler sends a show-view event for the entry and then
 * stores it as selectedItem, which refreshFor merges into the next query.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ResultsNotifier;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.match.view.AutoColumnRecyclerView;
import app.ui.MapUtils;
import app.ui.UiUtils;

/**
 * controller for compass
 *
 */
public class MenuGridController extends RecyclerController implements ResultsNotifier.ResultsCallback {

    public static final String logTag = "v";

    public final String menuName;
    /**
     * Last entry passed to setSelectedItem; refreshFor merges it with the selected menu to build
     * the query.
     */
    public NestedDataMap selectedItem;
    public Consumer<NestedDataMap> selectHandler;

    public MenuGridController(String name, Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater, null);
        menuName = name;
        adapter = new TileAdapter(layoutInflater);

        // The field has no initializer, so the default handler is installed here; callers can
        // replace it afterwards through the public field.
        if (selectHandler == null) {
            selectHandler = new Consumer<NestedDataMap>() {
                @Override
                public void accept(NestedDataMap item) {
                    Logger.verbose(logTag, "default select handler called with " + item);

                    // A null item or one without a positive view:id sends no event but is still
                    // stored as selected; for example, view:id 42 with navigation:parameter "x"
                    // sends "view:id=42,x".
                    long viewId = item == null ? -1 : item.getLong("view:id", -1);
                    if (viewId > 0) {
                        String param = "view:id=" + viewId;

                        String mediaParam = item.getStringValue("navigation:parameter");
                        if (mediaParam != null) {
                            param += "," + mediaParam;
                        }

                        Logger.verbose(logTag, "show showView with " + param);

                        ViewFramework.sendShowViewEvent(context, null, param);
                    }

                    setSelectedItem(item);
                }
            };
        }
    }


    /**
     * Keeps entries in source order and drops any whose parent id is not yet in the expanded set,
     * so parents must come before their children. For example, A(id 1, parent 0, expand 1),
     * B(parent 1), C(id 2, parent 0, expand 0) and D(parent 2) give A, B and C: 0 seeds the set, A
     * adds 1, and D is dropped because 2 was never added. Entries without a parent id are always
     * kept.
     */
    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> sourceEntries) {
        List<NestedDataMap> result = new ArrayList<>();

        if (sourceEntries != null && !sourceEntries.isEmpty()) {
            List<Long> expandedItems = new ArrayList<>();
            for (NestedDataMap item : sourceEntries) {
                Long id = item.getLongValue("navigation:id");
                Long parentId = item.getLongValue("navigation:parent_id");
                boolean expand = 1L == item.getLong("navigation:expand", 0L);

                // Seeds the set with the parent of the first entry that has one, as long as no
                // expanded id has been recorded before it.
                if (expandedItems.isEmpty() && parentId != null) {
                    expandedItems.add(parentId);    // always include first level
                }

                if (parentId != null && !expandedItems.contains(parentId)) {
                    continue;
                }

                if (expand && id != null) {
                    expandedItems.add(id);
                }

                result.add(item);
            }

        }

        return result;
    }

    @Override
    public void refreshFor(NestedDataMap selectedMenu) {
        // A menu without navigation:id clears the grid instead of querying; results come back
        // through onResults because this controller is passed as the callback.
        if (selectedMenu != null && selectedMenu.containsKey("navigation:id")) {
            String query = null;
            super.refreshWithQuery(this, MapUtils.mergeMaps(selectedMenu, selectedItem), null);
        } else {
            adapter.setItems(null);
        }
    }

    public void setSelectedItem(NestedDataMap selectedItem) {
        this.selectedItem = selectedItem;

        trackView();
    }

    @Override
    public void onResults(List<NestedDataMap> items) {
        Logger.debug(logTag, "dataInjected called with " + items);

        // Null results are ignored and leave the current items in place; filtering and setItems
        // run on the UI thread.
        if (items != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(filterEntries(items));
                }
            });
        }
    }

    @Override
    public View createView(CompassButtonBar compass) {
        // The grid layout resource is looked up by the menu name.
        int layoutId = UiUtils.getLayoutId(context, menuName);
        return super.inflateView(layoutId, "grid", compass);
    }


    public class TileAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {
        public TileAdapter(LayoutInflater layoutInflater) {
            super(layoutInflater);
        }

        @Override
        public boolean isFullSpan(int position) {
            return isFullWidthViewType(getItemViewType(position));
        }

        @Override
        public boolean isFullWidthViewType(int viewType) {
            // The view type indexes itemTypes; an index past its end counts as not full width.
            return viewType < itemTypes.size() && "content_menu_section".equals(itemTypes.get(viewType));
        }

        @Override
        @NonNull
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            int layoutId = UiUtils.getLayoutId(context, itemTypes.get(viewType));
            View view = inflater.inflate(layoutId, viewGroup, false);

            ItemListAdapter.ItemHolder holder = new TileHolder(view);
            return holder;
        }

        @Override
        public String getItemType(NestedDataMap item, String layoutPart) {
            // Group entries become section rows; otherwise the base type gets the menu name as
            // prefix, so menu "main" with type "cell" gives "main_cell", and a null type gives
            // content_menu_cell.
            if (item != null && item.getLong("navigation:group", 0L) == 1L) {
                return "content_menu_section";
            }

            String type = super.getItemType(item, null);

            return  type == null ? "content_menu_cell" : menuName + "_" + type;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder itemHolder, int position) {
            final NestedDataMap entry = items.get(position);
            Logger.verbose(logTag, "Filling tile#" + position + " with data: " + entry);

            if (itemHolder instanceof TileHolder) {
                ((TileHolder) itemHolder).bindItem(entry);
            }

            // Holders are recycled, so the listener and focus state are reset on every bind:
            // expanded section rows get neither, while every other row forwards its own entry to
            // whatever selectHandler holds at click time.
            if (isFullSpan(position) && entry.getLong("navigation:expand", 0L) == 1L) {
                itemHolder.itemView.setOnClickListener(null);
                itemHolder.itemView.setFocusable(false);
            } else {
                itemHolder.itemView.setFocusable(true);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectHandler != null) {
                            selectHandler.accept(entry);
                        }
                    }
                });
            }
        }
    }

    public static class TileHolder extends ItemListAdapter.ItemHolder {

        public View adView;
        public ImageView logoView;
        public TextView captionView;

        public TileHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found by name, so a layout without a logo or caption leaves that field
            // null.
            logoView = itemView.findViewById(UiUtils.getViewId(itemView, "logo"));
            captionView = itemView.findViewById(UiUtils.getViewId(itemView, "caption"));

            adView = itemView.findViewById(UiUtils.getViewId(itemView, "adView"));
            // Without an adView child, ad views are bound to the whole tile.
            if (adView == null) {
                adView = itemView;
            }
        }

        public void bindItem(NestedDataMap entry) {
            ItemListAdapter.setMappedText(captionView, entry, "navigation:name");

            String resourceType = entry.getStringValue("resource:type");
            Long resourceId = entry.getLongValue("resource:idref");

            // The logo is made visible and cleared first because a recycled holder may still show
            // a previous image or be hidden.
            if (logoView != null) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageDrawable(null);
            }

            // The runnable given to the loader hides the logo when the loader runs it.
            ItemListAdapter.loadImageWithKey(logoView, resourceType, ImageLoader.ImageSize.MEDIUM, resourceId, null,
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (logoView != null) {
                                        logoView.setVisibility(View.GONE);
                                    }
                                }
                            });
            UiUtils.bindAdViews(adView, entry);
        }
    }
}
