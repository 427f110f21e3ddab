/*
 * RecyclerView adapter that shows each Searchable item's title in a text view of the given layout,
 * highlighting the current search text. Each row inflates layoutResId into an ItemViewHolder.
 * Binding colors the text, may highlight it through SearchUtils.highlight, and wires a click
 * listener that reports the dialog, item and position. Callers swap the list with setItems and set
 * the search text and dialog through chained setters; setSearchText does not refresh rows by
 * itself.
 */
package search.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ir.mirrajabi.searchdialog.R;

import java.util.ArrayList;
import java.util.List;

import search.dialog.SearchUtils;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SearchListAdapter<T extends Searchable> extends RecyclerView.Adapter<SearchListAdapter.ItemViewHolder> {
    public Context context;
    public List<T> items = new ArrayList<>();
    public LayoutInflater inflater;
    public BaseSearchDialogCompat searchFilter;
    public SearchResultListener itemClickListener;
    public String searchText;
    /**
     * Highlighting happens only when this is true and searchText is non-null.
     */
    public boolean highlightEnabled = true;
    public int layoutResId;

    public SearchListAdapter(Context context,
                             @LayoutRes int layoutRes,
                             List<T> items) {
        this(context, layoutRes, null, items);
    }

    public SearchListAdapter(Context context, @LayoutRes int layoutRes, @Nullable ItemCallback<T> itemCallback, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutResId = layoutRes;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return position;
    }

    public final int getColor(@ColorRes int id) {
        // On API 23 and later the overload that takes a Theme is used with a null theme; older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, null);
        } else {
            return context.getResources().getColor(id);
        }
    }


    public T getItem(int position) {
        return items.get(position);
    }

    public String getSearchText() {
        return searchText;
    }

    public final void bindItem(T item, ItemViewHolder holder, int position) {
        // The layout must contain a TextView with id android.R.id.text1; otherwise findView
        // returns null and setTextColor throws.
        TextView text = holder.findView(android.R.id.text1);
        text.setTextColor(getColor(R.color.searchDialogResultColor));
        if (searchText != null && highlightEnabled) {
            String content = item.getTitle();
            text.setText(SearchUtils.highlight(content, getSearchText(), getColor(R.color.searchDialogResultHighlightColor)));
        } else {
            text.setText(item.getTitle());
        }
        // A listener is attached only if one exists at bind time, and it captures item and
        // position as they were when bound.
        if (itemClickListener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onSelected(searchFilter, item, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = getItem(position);
        bindItem(item, holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = inflater.inflate(layoutResId, viewGroup, false);
        // The holder is stored as the view's tag and read back from it.
        inflate.setTag(new ItemViewHolder(inflate));
        return (ItemViewHolder) inflate.getTag();
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Rebinds every row, which also applies any search text set earlier.
        notifyDataSetChanged();
    }

    public SearchListAdapter setSearchFilter(BaseSearchDialogCompat searchFilter) {
        this.searchFilter = searchFilter;
        return this;
    }

    public void setItemClickListener(SearchResultListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SearchListAdapter setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public ItemViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
        }

        public View getRootView() {
            return rootView;
        }

        public <T> T findView(@IdRes int id) {
            // Unchecked cast: the caller's target type must match the view found under the id.
            return (T) rootView.findViewById(id);
        }
    }

    public interface ItemCallback<T> {}
}
