/*
 * Takes a list of result groups from a refresh, rebuilds a row of selectable buttons from it, and
 * on selection runs an asynchronous "match:result" query built from the controller's model merged
 * with the chosen group. The rows go to ResultAdapter, which gets an empty row at position 0 to
 * draw as the caption, then binds person or team rows. The controller and adapter share results,
 * selectedIndex, buttonContainer and the adapter's showRank and showRounds flags. The flags are
 * reset before each query and set again from its rows. Buttons only appear once createView has set
 * buttonContainer.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.image.ImageLoader;
import app.ui.MapUtils;
import app.ui.UiUtils;

/**
 * Switcher for match and race result grids.
 */
public class MatchResultController extends RecyclerController
{

    /**
     * The sport whose results are displayed.
     */
    public enum SportMode
    {
        F1Race
    }

    public SportMode mode;

    /**
     * Stays null until createView finds the "subcompassentries" view, so every use checks it for
     * null first.
     */
    public ViewGroup buttonContainer;

    /**
     * The last group list handed to filterEntries; it may be null, which leaves the buttons empty
     * and marks no content.
     */
    public List<NestedDataMap> results;

    /**
     * Survives refreshes, so a rebuilt button row reselects the same position; selectButton resets
     * it to 0 when it falls outside results.
     */
    public int selectedIndex = 0;

    /**
     * Initializes a new result list.
     */
    public MatchResultController(Context context, LayoutInflater inflater)
    {
        super(context, inflater, "match:result:at");

        // selectButton and createView cast adapter to ResultAdapter, which is safe only because it
        // is replaced here.
        adapter = new ResultAdapter(inflater);
    }

    /**
     * Builds one subcompass button per result group and selects the current one.
     * @param data The refreshed list of result groups
     */
    @Override
    public List<NestedDataMap> filterEntries(final List<NestedDataMap> data)
    {
        // The lock covers only the assignment below; the posted runnable reads the results field
        // when it runs, so a later call may have replaced it by then.
        synchronized (this) {
            results = data;

            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first keeps repeated refreshes from stacking duplicate buttons.
                    if (buttonContainer != null)
                        buttonContainer.removeAllViews();


                    // make the fixed tabs from the results
                    if (MatchResultController.this.results != null) {
                        int cnt = 0;
                        for (NestedDataMap row : MatchResultController.this.results) {
                            Button btn = (Button)inflater.inflate(UiUtils.getLayoutId(context,"subcompass_button"), null);
                            UiUtils.setText(btn, row.getStringValue("match_result_at:shortname"));

                            // The tag is the group's position in results; the post-increment gives
                            // the first button 0, the second 1, and so on.
                            btn.setTag(cnt++);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unboxes the Integer tag set above back into the index of the
                                    // clicked group.
                                    selectButton((int)(Integer)v.getTag());
                                }
                            });

                            if (buttonContainer != null)
                                buttonContainer.addView(btn);
                        }

                        // now show the current selection
                        if (MatchResultController.this.results.size() > 0) {
                            // Posts the selection of the remembered index 100 ms later instead of
                            // calling selectButton directly; nothing is posted for an empty list.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    selectButton(selectedIndex);
                                }}, 100);
                        }
                    }

                    // Content counts as available only for a non-null, non-empty group list.
                    setContentAvailable(MatchResultController.this.results != null && MatchResultController.this.results.size() > 0);
                }
            });

            // Always returns null; the result rows reach the screen through selectButton's own
            // query, not through this return value.
            return null;
        }
    }

    /**
     * Makes one subcompass entry the selected entry and shows the display items.
     * @param selIndex The selected index in the list
     */
    public final void selectButton(int selIndex)
    {
        // Out-of-range indexes fall back to the first group; with 3 groups, index 5 becomes 0.
        // When results is null the index is kept as given.
        if (results != null && (selIndex < 0 || selIndex >= results.size()))
            selIndex = 0;
        if (buttonContainer != null) {
            for (int i=0; i < buttonContainer.getChildCount(); i++) {
                View child = buttonContainer.getChildAt(i);
                // Only Button children carry the Integer tag from filterEntries, so other children
                // are skipped before the cast.
                if (child instanceof Button)
                    child.setSelected((int)(Integer)child.getTag() == selIndex);
            }
        }

        selectedIndex = selIndex;
        if (results != null && results.size() > 0) {
            if (selectedIndex < 0 || selectedIndex >= results.size())
                selectedIndex = 0;

            // The query parameters combine the controller's model with the selected group's row.
            NestedDataMap qry = MapUtils.mergeMaps(model, results.get(selectedIndex));

            // Rows are collected off the UI thread. Both flags start false so that rank and rounds
            // columns appear only if this query returns a positive value.
            final List<NestedDataMap> matches = new ArrayList<>();
            ((ResultAdapter)adapter).showRounds = false;
            ((ResultAdapter)adapter).showRank = false;

            DatabaseCache.getInstance(context).queryAsync("match:result", qry, new Persistence.RowCallback() {
                @Override
                public void onRow(int cnt, NestedDataMap row) {
                    if (row != null) {
                        matches.add(row);

                        // A single row with a rank above 0, for example 1, turns on the rank
                        // column for every row, caption included.
                        Long lrank = row.getLongValue("match_result:rank");
                        if (lrank != null && lrank.intValue() > 0)
                            ((ResultAdapter)adapter).showRank = true;

                        Long lcnt = row.getLongValue("match_result:rounds");
                        if (lcnt != null && lcnt.intValue() > 0)
                            ((ResultAdapter)adapter).showRounds = true;
                    }
                }
            }, new Persistence.Job2() {
                @Override
                public void run() {
                    // Runs after the last row. The empty map at index 0 becomes view type 0, the
                    // caption, so the list holds at least this row even when the query returns
                    // nothing.
                    matches.add(0, new NestedDataMap());

                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ResultAdapter)adapter).setItems(matches);
                        }
                    });
                }
            });
        }
    }

    @Override
    public View createView(CompassButtonBar buttonBar)
    {
        // The adapter reads listView's width while binding, so createView has to run before rows
        // are bound.
        View result = super.inflateView(UiUtils.getLayoutId(context, "content_result_list"), "grid", buttonBar);
        ((ResultAdapter)adapter).listView = recyclerView;
        buttonContainer = (ViewGroup)UiUtils.findViewByName(result, "subcompassentries");

        // Replays the stored groups so buttons are built for data that arrived before the view
        // existed.
        filterEntries(results);
        return result;
    }

    @Override
    public String[] collectRefreshKeys(Context context)
    {
        // Both the group list query and the per-group result query trigger refreshes.
        List<String> result = new ArrayList<>();
        result.add("match:result:at");
        result.add("match:result");

        return expandObjectTypes(result.toArray(new String[0]));
    }

    /**
     * A list of grid rows for the match results
     */
    public static class ResultAdapter extends ItemListAdapter
    {
        /** A dummy image to use for an unknown player */
        public final Drawable dummyLogo;

        /** A dummy image to use for an unknown team */
        public final Drawable noLogo;

        /** The list view whose width selects the team label */
        public View listView;

        /** Whether the current list should show the rank values of the rows */
        public boolean showRank;

        /** Whether the current list should show the rounds values of the rows */
        public boolean showRounds;

        /**
         * Initializes a new instance of the ResultAdapter class
         * @param inflater The inflater to use for the layouts
         */
        public ResultAdapter(LayoutInflater inflater)
        {
            // This layout serves data rows, view type 1; the caption uses its own layout in
            // onCreateViewHolder.
            super(inflater, UiUtils.getLayoutId(inflater.getContext(), "content_result_list_tile"));

            dummyLogo = UiUtils.getDrawable(context, "dummy_m");
            noLogo = UiUtils.getDrawable(context, "no_logo");
        }

        // we have two view types
        @Override
        public int getItemViewType(int position)
        {
            // Position 0 is always the caption that selectButton inserts; all other positions are
            // result rows.
            return (position == 0) ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position)
        {
            NestedDataMap row = getItem(position);

            ResultRowHolder hld = (ResultRowHolder)holder;

            // Visibility is applied to the caption too, so its columns line up with the data rows.
            hld.keyView.setVisibility(showRank ? View.VISIBLE : View.GONE);
            hld.pointsView.setVisibility(showRounds ? View.VISIBLE : View.GONE);

            if (holder instanceof ResultTeamHolder) {
                // Because the caption sits at 0, the first data row (position 1) gets
                // "back_LineOdd" and the second gets "back_LineEven".
                Integer color = UiUtils.getColorValue(context, (position % 2 == 0) ? "back_LineEven" : "back_LineOdd");
                if (color != null)
                    holder.itemView.setBackgroundColor(color);

                if (showRank)
                    setMappedText(hld.keyView, row, "match_result:rank");

                setMappedText(hld.titleView,  row, "match_result:display");
                if (showRounds)
                    setMappedText(hld.pointsView, row, "match_result:rounds");

                Intent onClickIntent = new Intent();

                // A non-zero person id makes this a person row; otherwise the team id is tried. A
                // row with neither keeps an intent without an action.
                Long lcnt = row.getLongValue("person:id");
                if (lcnt != null && lcnt != 0) {
                    setMappedText(hld.nameView, row, "person:name");

                    // determine the correct label for the team
                    String fld = "team:name";

                    // use a shorter name if the list is narrow
                    int dpwidth = UiUtils.pxToDp(context, listView.getWidth());
                    // Width in dp picks the team label: 300 gives "team:microname", 400 gives
                    // "team:shortname", and 600 gives "team:name".
                    if (dpwidth <= 320)
                        fld = "team:microname";
                    else if (dpwidth <= 480)
                        fld = "team:shortname";

                    setMappedText(((ResultTeamHolder) holder).teamView, row, fld);

                    // dummyLogo fills the image when no person image is loaded; team rows use
                    // noLogo instead.
                    loadImageWithOptions(((ResultTeamHolder)holder).logoView, "person", ImageLoader.ImageSize.SMALL, row, "person:id", dummyLogo, null);
                    loadImageSimple(((ResultTeamHolder)holder).flagView, "country", ImageLoader.ImageSize.SMALL, row, "person:country_id");
                    onClickIntent.setAction("BROADCAST_SHOW_PERSON");
                    onClickIntent.putExtra("idref", lcnt);
                }
                else
                {
                    // Team rows show the team name in the name column and open the team instead of
                    // a person.
                    lcnt = row.getLongValue("team:id");
                    if (lcnt != null && lcnt != 0) {
                        setMappedText(hld.nameView, row, "team:name");

                        loadImageWithOptions(((ResultTeamHolder)holder).logoView, "team", ImageLoader.ImageSize.SMALL, row, "team:id", noLogo, null);
                        loadImageSimple(((ResultTeamHolder)holder).flagView, "country", ImageLoader.ImageSize.SMALL, row, "team:country:id");
                        onClickIntent.setAction("BROADCAST_SHOW_TEAM");
                        onClickIntent.putExtra("idref", lcnt);
                    }
                }

                ((ResultTeamHolder)holder).itemView.setOnClickListener((onClickIntent.getAction() == null) ? null : new View.OnClickListener() {
                    // Attached only when an action was set; otherwise the listener is cleared, so
                    // rows without a person or team id do not respond to clicks. sendBroadcastSync
                    // delivers to the local receivers before it returns.
                    @Override
                    public void onClick(View v)
                    {
                        // send the broadcast to our activity
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(onClickIntent);
                    }
                });
            }

        }

        /**
         * Caption rows get a ResultRowHolder, so onBindViewHolder only sets their column
         * visibility. Result rows get a ResultTeamHolder and are fully bound.
         */
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // inflate the row view for match results
            if (viewType == 0)
                return new ResultRowHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_result_list_caption"), parent, false));

            return new ResultTeamHolder(inflater.inflate(layoutResId, parent, false));
        }

        /**
         * A caption or result row view holder
         */
        public static class ResultRowHolder extends ItemHolder
        {
            public TextView keyView;
            public TextView titleView;
            public TextView nameView;
            public TextView pointsView;

            public ResultRowHolder(View newView)
            {
                super(newView);

                // Each view is looked up by name in the inflated layout; both the caption and the
                // row layouts are read through these four fields.
                keyView = (TextView)UiUtils.findViewByName(newView, "key");

                nameView = (TextView)UiUtils.findViewByName(newView, "name");
                titleView = (TextView)UiUtils.findViewByName(newView, "title");
                pointsView = (TextView)UiUtils.findViewByName(newView, "points");
            }
        }

        /**
         * A match result row view holder
         */
        public static class ResultTeamHolder extends ResultRowHolder
        {
            public TextView teamView;
            public ImageView logoView;
            public ImageView flagView;

            public ResultTeamHolder(View newView)
            {
                super(newView);

                // The extra team label, logo and flag views exist only in result rows, which is
                // why binding checks for this subclass.
                teamView = (TextView)UiUtils.findViewByName(newView, "team");
                logoView = (ImageView)UiUtils.findViewByName(newView, "image");
                flagView = (ImageView)UiUtils.findViewByName(newView, "flag");
            }
        }
    }
}
