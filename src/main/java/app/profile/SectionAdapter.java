/*
 * A RecyclerView adapter whose items are section maps produced by ProfileSectionBuilder.refresh.
 * onBindViewHolder shows or hides the section title, empties the holder's grid and then calls the
 * abstract bindCell once per entry, and subclasses append their cell views to that grid. Each
 * holder finds its "title" and "grid" views by name when it is created.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.NestedDataMap;
import app.ui.UiUtils;

import java.util.List;

public abstract class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionHolder>
{
    /**
     * Null until the first refresh; getItemCount reports 0 while it is null.
     */
    public List<NestedDataMap>  items;
    public int                  layoutRes;

    public abstract void        bindCell            (@NonNull SectionHolder holder, int section, int row, NestedDataMap cell);

    public SectionAdapter       (int layout)
    {
        layoutRes = layout;
    }

    @Override
    public void                 onBindViewHolder    (@NonNull SectionHolder holder, int position)
    {
        final NestedDataMap sectionData = items.get(position);

        String title = sectionData.getStringValue("title");

        if(title == null)
            holder.titleView.setVisibility(View.GONE);
        else
        {
            UiUtils.setText(holder.titleView, title);
            holder.titleView.setVisibility(View.VISIBLE);
        }

        holder.gridView.removeAllViews(); // This avoids double filled cells

        // The entries list is cast unchecked; a section without "entries" binds no cells.
        List<NestedDataMap> entries = (List<NestedDataMap>) sectionData.get("entries");

        if(entries != null)
        {
            for(int row = 0; row < entries.size(); row++)
                bindCell(holder, position, row, entries.get(row));
        }

        // The section map is kept as the item view's tag for later lookup.
        holder.itemView.setTag(sectionData);
    }

    @Override
    @NonNull
    public SectionHolder        onCreateViewHolder  (ViewGroup parent, int aViewType)
    {
        // The parent is passed only for layout parameters; RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new SectionHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return (items != null) ? items.size() : 0;
    }

    public static class SectionHolder extends RecyclerView.ViewHolder
    {
        public TextView        titleView;
        public LinearLayout    gridView;

        public SectionHolder(View view)
        {
            super(view);

            // The section layout must contain a TextView named "title" and a LinearLayout named
            // "grid", since binding uses both without null checks.
            titleView = (TextView) UiUtils.findViewByName(view, "title");
            gridView  = (LinearLayout) UiUtils.findViewByName(view, "grid");
        }
    }
}
