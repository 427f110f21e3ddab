/*
 * Shows a horizontal row of date tiles, built from item data maps, that scrolls the chosen tile to
 * the center and keeps one tile selected. Each item supplies select:display, select:value (a
 * yyyy-MM-dd date) and select:parameter. DateTileAdapter formats the date into weekday, day and
 * month and wires clicks to setSelectedRow. setSelectedRow drives the selection: it scrolls to the
 * row, redraws the old and new tiles, copies the index into the adapter, sends a local broadcast
 * built from the item, and then notifies selectionListener. trackView refreshes the items and
 * reselects the tile whose value equals the model's global:date.
 */
package de.tellavel.sport.framework.UI.vc;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.util.Supplier;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.ui.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Display a configurable list of date buttons
 */
public class DatePickerViewController extends AutoColumnController {

    public static final String TAG = "DatePickerViewController";

    /** Name of the layout inflated for this view */
    public final String key;
    /**
     * Receives the current index, possibly null, at the end of each setSelectedRow call that gets
     * past the first null check, even when the index did not change.
     */
    public Consumer<Integer> selectionListener;
    /**
     * Index into the adapter's items, or null when nothing is selected. setSelectedRow copies it
     * into DateTileAdapter.selectedRow so the tiles can draw the highlight.
     */
    public Integer selectedRow;

    /**
     *
     * @param key name of the layout inflated for this view
     * @param context the android context (activity/application)
     * @param inflater an XML LayoutInflater for the activity
     */
    public DatePickerViewController(String key, Context context, LayoutInflater inflater) {
        super(context, inflater);
        super.setViewName( "datelist");
        this.key = key;
        // The tile layout is looked up by name at runtime. The adapter field comes from the base
        // class and is cast back to DateTileAdapter in setSelectedRow.
        this.adapter = new DateTileAdapter(inflater, UiUtils.getLayoutId(context, "content_date_tile"));
    }

    @Override
    public View createView(CompassButtonBar hostView) {
        // The layout is looked up by the name held in key. recyclerView is used right after
        // inflation, and setSelectedRow scrolls it only when it is non-null.
        View view = super.inflateView( UiUtils.getLayoutId(context, key), "dategrid", hostView);
        recyclerView.setHasFixedSize(true);

        // CenterLayoutManager makes smoothScrollToPosition bring the target tile to the middle of
        // the row.
        recyclerView.setLayoutManager(new CenterLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    /**
     * Refreshes the items and selects the date tile matching the global date
     */
    @Override
    public void trackView() {
        super.refresh(new Supplier<Void>() {
            @Override
            public Void get() {
                // If global:date is null or no item's select:value matches it, the current
                // selection is left unchanged.
                String selectedDate = model.getStringValue("global:date");
                if (selectedDate != null) {
                    // This is a linear scan, so the first matching item wins when values repeat.
                    for (int index = 0; index < adapter.getItems().size(); index++) {
                        Object value = adapter.getItem(index).get("select:value");
                        if (selectedDate.equals(value)) {
                            setSelectedRow(index);
                            return null;
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Accepts null to clear the selection. For example, moving from row 2 to row 5 redraws tiles 2
     * and 5, sends the broadcast for row 5 and passes 5 to the listener. Calling again with 5 only
     * scrolls and notifies the listener.
     */
    public final void setSelectedRow(Integer newIndex) {
        Logger.verbose(TAG,"shall set index to " + newIndex);

        // safe check
        if ((selectedRow == null) && (newIndex == null)) return;

        // The scroll is handed to UiUtils.runOnUiThread, and it runs even when the index is
        // unchanged.
        if (recyclerView != null && newIndex != null) {
            UiUtils.runOnUiThread(new Runnable() {
                public void run() {
                recyclerView.smoothScrollToPosition(newIndex);
            }});
        }

        // The old index is saved before selectedRow is overwritten, so the old tile can be redrawn
        // without its highlight.
        Integer previousIndex = this.selectedRow;
        // The block runs only on a real change: from null to an index, from one index to a
        // different one, or from an index to null.
        if ((selectedRow == null) || !(selectedRow.equals(newIndex))) {
            if (previousIndex != null) {
                adapter.notifyItemChanged(previousIndex);
            }
            selectedRow = newIndex;
            Logger.verbose(TAG, "selectedRow is now " + selectedRow);
            ((DateTileAdapter) adapter).selectedRow = selectedRow;
            if (newIndex != null) {
                adapter.notifyItemChanged(newIndex);
            }

            // Clearing the selection to null sends no broadcast, and an index at or past the item
            // count is skipped.
            if (selectedRow != null && selectedRow < adapter.getItemCount()) {
                NestedDataMap selectedData = adapter.getItem(selectedRow);
                Intent intent = new Intent();
                // The intent action is the item's select:parameter, so receivers filter on that
                // name. The value extra carries select:value.
                String parameter = selectedData.getStringValue("select:parameter");
                intent.setAction(parameter);
                String value = selectedData.getStringValue("select:value");
                intent.putExtra("value", value);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                Logger.verbose(TAG, "did send broadcast " + intent);
            }
        }
        // Reached on every call except when both the old and new index are null, so the listener
        // can receive null after a clear.
        if (selectionListener != null) {
            selectionListener.accept(selectedRow);
        }
    }

    /**
     * Its selectedRow holds the copy set by setSelectedRow. As an inner class, it uses the outer
     * context and calls the outer setSelectedRow from tile clicks.
     */
    public class DateTileAdapter extends ItemListAdapter {
        public Integer selectedRow;

        public DateTileAdapter(LayoutInflater layoutInflater, int layoutId) {
            super(layoutInflater, layoutId);
        }

        @Override
        public void onBindItem(View contentView, int index) {
            NestedDataMap data = getItem(index);
            Logger.verbose(TAG, "filling tile#" + index + " with " + data);

            TextView titleView = (TextView) UiUtils.findViewByName(contentView, "title");
            UiUtils.setText(titleView, data.getStringValue("select:display"));
            if (titleView != null) {
                // The color is looked up by the name selected or not_selected. If the lookup
                // returns null, the current text color is kept.
                Integer color = UiUtils.getColorValue(context, selectedRow != null && index == selectedRow ?
                    "selected" : "not_selected");
                if (color != null) titleView.setTextColor(color);
            }
            String parameter = data.getStringValue("select:parameter");
            String value = data.getStringValue("select:value");
            boolean isSelected = selectedRow != null && index == selectedRow;

            if (value != null) {
                // The value is parsed as yyyy-MM-dd in the device locale. The same formatter is
                // then reused with the patterns EEE (short weekday), d (day without a leading
                // zero) and MMM (short month).
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    contentView.getContext().getResources().getConfiguration().locale);
                try {
                    Date date;
                    date = dateFormat.parse(value);
                    TextView week_day = (TextView) UiUtils.findViewByName(contentView, "week_day");
                    dateFormat.applyPattern("EEE");
                    UiUtils.setText(week_day, date != null ? dateFormat.format(date) : "");
                    TextView day = (TextView) UiUtils.findViewByName(contentView, "day");
                    dateFormat.applyPattern("d");
                    UiUtils.setText(day, date != null ? dateFormat.format(date) : "");
                    TextView month = (TextView) UiUtils.findViewByName(contentView, "month");
                    dateFormat.applyPattern("MMM");
                    UiUtils.setText(month, date != null ? dateFormat.format(date) : "");
                    if (week_day != null) {
                        week_day.setSelected(isSelected);
                    }
                    if (day != null) {
                        day.setSelected(isSelected);
                    }
                    if (month != null) {
                        month.setSelected(isSelected);
                    }
                } catch (ParseException e) {
                    // On ParseException, none of the three date fields is set or has its selected
                    // state updated.
                    Logger.warn(TAG, "Failed to parse date value " + value + " for tile#" + index);
                }
            }

            // The selected marker is shown only on the selected tile. GONE also removes it from
            // the layout.
            View selectedView = UiUtils.findViewByName(contentView, "selected");
            if (selectedView != null) {
                selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }
            // Tiles without a parameter or value are not clickable. The listener is cleared
            // explicitly because a recycled view may still carry one from an earlier bind.
            if (parameter != null && value != null) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the index captured at bind time, not the adapter position at click
                        // time.
                        setSelectedRow(index);
                    }
                });
            } else {
                contentView.setOnClickListener(null);
            }
        }
    }

    public static class CenterLayoutManager extends LinearLayoutManager {

        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            // A new scroller is built on each call, aimed at the requested position.
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        public static class CenterSmoothScroller extends LinearSmoothScroller {

            public CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the distance that puts the view's center on the box's center, ignoring
                // snapPreference. For example, with a box from 0 to 1000 and a view from 800 to
                // 900, it returns 500 - 850 = -350, moving the view 350 pixels toward the start.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        }
    }
}
