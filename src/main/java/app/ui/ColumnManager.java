/*
 * Lays out a table whose rows hold text or image cells and decides which columns fit the available
 * width. setEntries builds one ColumnSpec per column slot from localized titles, which carry
 * formatting markers, and from the column-priority tuples, and it marks the slots that some item
 * fills. calcCellWidths measures the cells of each row and raises the stored widths. When any
 * width grew, it calls calcVisibleColumns, which admits priority tuples in order until the width
 * runs out and spreads the leftover over the shown text columns. RowHolder.bindRow then applies
 * visibility, value, alignment, bold and width to one row. setEntries and both calc methods lock
 * on the columns list while they change it.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;

public class ColumnManager {

    //------------------------------------ helper classes and interfaces

    public interface CellViews {
        /**
         * calcCellWidths reads these lists by column index, so position i is taken to be column
         * slot i.
         */
        List<TextView> getTextViews();
        List<ImageView> getImageViews();
    }

    /**
     * calcCellWidths skips any position for which this returns null.
     */
    public interface RowProvider {
        CellViews getRow(int position);
    }

    /**
     * Settings of one column slot. Title markers set alignment, bold and isImage in setEntries;
     * the calc methods keep widths, widthIndex and hidden up to date.
     */
    public static class ColumnSpec {
        public String title;
        /**
         * Set once any item has a "Col.<i>" value; columns that are not present are never admitted
         * by calcVisibleColumns.
         */
        public boolean present;
        /**
         * True when no admitted priority tuple contained this column in the last
         * calcVisibleColumns pass.
         */
        public boolean hidden;
        public boolean isImage;
        /**
         * Set by the "/<", "/=" and "/>" title markers; bindRow renders any value other than 1 or
         * 2 as start.
         */
        public int alignment = 1; // 0 = start, 1 = center, 2 = end
        public boolean bold;
        /**
         * One slot per occurrence of the column in the priority tuples, each starting at 0 and
         * only ever raised by calcCellWidths; a column listed in [[0,3],[3]] gets two slots.
         */
        public List<Float> widths; // a list to support prio tuples
        /**
         * bindRow also reads the value key "Col.<i>.<widthIndex>" when this is above 0, so each
         * width slot can show its own text variant.
         */
        public int widthIndex = -1; // index into widths of the tuple currently shown, -1 = not shown


        @NonNull
        @Override
        public String toString() {
            // Used for trace logging when specs are added.
            return title + "," + present + "," + hidden + "," + isImage + "," + alignment + "," + bold + "," + widthIndex + "," + widths;
        }
    }

    /**
     * Holds the cell views of one row, looked up once by name so that calcCellWidths can measure
     * them through CellViews.
     */
    public static class RowHolder extends ItemListAdapter.ItemHolder implements CellViews {
        public List<TextView> textViews = new ArrayList<>();
        public List<ImageView> imageViews = new ArrayList<>();
        public View separatorLine;
        public View rankColorIndicator;
        public View adView;

        public RowHolder(View itemView) {
            super(itemView);
            separatorLine = UiUtils.findViewByName(itemView, "separatorline");
            rankColorIndicator = UiUtils.findViewByName(itemView, "rankcolorindicator");
            adView = UiUtils.findViewByName(itemView, "adView");
            // Ad binding falls back to the whole row view when the layout has no view named
            // "adView".
            if (adView == null) adView = itemView;
            // Probes slots 0 to 29, the same range setEntries creates; only views that exist are
            // added, so a missing slot shifts later views to lower positions.
            for (int columnIndex = 0; columnIndex < 30; columnIndex++) {
                View imageView = UiUtils.findViewByName(itemView, "Image." + columnIndex);
                if (imageView instanceof ImageView) imageViews.add((ImageView) imageView);
                View textView = UiUtils.findViewByName(itemView, "Text." + columnIndex);
                if (textView instanceof TextView) textViews.add((TextView) textView);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bindRow(final Context ctx, final ColumnManager columnManager, final NestedDataMap item, boolean forceText) {
            // The atomics serve as mutable holders that the anonymous click listener captures; id
            // -1 means the row has no click target.
            final AtomicLong id = new AtomicLong(-1);
            final AtomicBoolean isPerson = new AtomicBoolean(true);
            UiUtils.bindAdViews(adView, item);
            if (item != null) {
                // A person id wins; otherwise the team id is used and the target type becomes
                // team. If both are null, id stays -1.
                Long personId = item.getLongValue("person:id");
                if (personId == null) {
                    personId = item.getLongValue("team:id");
                    isPerson.set(false);
                }
                if (personId != null) id.set(personId);
            }
            if (id.get() != -1) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewFramework.sendShowEvent(ctx, isPerson.get() ? "person" : "team", id.get());
                    }
                });
            } else {
                // Clears any listener left from an earlier binding of this recycled view.
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }

            for (int columnIndex = 0; columnIndex < columnManager.columns.size(); columnIndex++) {
                ColumnManager.ColumnSpec columnSpec = columnManager.columns.get(columnIndex);
                String columnName = "Col." + columnIndex;
                View textView = UiUtils.findViewByName(itemView, "Text." + columnIndex);
                if (textView != null & columnSpec != null) {
                    // Image columns hide their text view, and hidden columns hide both views.
                    textView.setVisibility(columnSpec.hidden || columnSpec.isImage ? View.GONE : View.VISIBLE);
                    if (!columnSpec.isImage && textView instanceof TextView) {
                        TextView textViewText = (TextView) textView;
                        if (forceText) {
                            UiUtils.setText(textViewText, columnSpec.title);
                        } else {
                            // Chooses the variant for the admitted width slot. For column 2,
                            // widthIndex -1 or 0 reads "Col.2" and widthIndex 1 reads "Col.2.1".
                            Object value = item == null ? null : item.get(columnSpec.widthIndex > 0 ? columnName + "." + columnSpec.widthIndex : columnName);
                            // Whole doubles lose their fraction, so 12.0 becomes the long 12 and
                            // shows "12", while 12.5 stays "12.5".
                            if (value instanceof Double) {
                                long longValue = ((Double) value).longValue();
                                if (Double.valueOf(longValue).equals(value)) value = longValue;
                            }
                            UiUtils.setText(textViewText, value == null ? "" : value.toString());
                        }
                        if (columnSpec.bold) {
                            textViewText.setTypeface(textViewText.getTypeface(), Typeface.BOLD);
                        }
                        if (columnSpec.alignment == 1) {
                            textViewText.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else if (columnSpec.alignment == 2) {
                            textViewText.setGravity(Gravity.END);
                        } else  {
                            textViewText.setGravity(Gravity.START);
                        }
                    }
                    // Only visible text cells with an admitted width slot get a fixed width: the
                    // slot width plus the shared extraWidth, so 80 plus 12.5 gives 92 pixels after
                    // the int cast.
                    if (textView.getVisibility() == View.VISIBLE && columnSpec.widthIndex >= 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ColumnManager.getExtraWidth(columnManager) + columnSpec.widths.get(columnSpec.widthIndex)), LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        textView.setLayoutParams(layoutParams);
                    }
                }
                View imageView = UiUtils.findViewByName(itemView, "Image." + columnIndex);
                if (imageView != null) {
                    // An image is shown only for a non-hidden image column; a null spec hides it.
                    imageView.setVisibility(columnSpec == null || columnSpec.hidden || !columnSpec.isImage ? View.GONE : View.VISIBLE);
                    if (columnSpec != null && columnSpec.isImage && imageView instanceof ImageView && item != null) {
                        // For an image column, the cell's string value is what gets passed to
                        // loadImage.
                        UiUtils.loadImage(ctx, item.getStringValue(columnName), imageView);
                    }
                }
            }
        }

        @Override
        public List<TextView> getTextViews() {
            return textViews;
        }

        @Override
        public List<ImageView> getImageViews() {
            return imageViews;
        }
    }

    //------------------------------------ variables

    public final String tag = ColumnManager.class.getSimpleName();
    /**
     * Used to resolve the localized strings for titles and priorities.
     */
    public final Context context;
    /**
     * Also the lock object for setEntries, calcCellWidths and calcVisibleColumns.
     */
    public final List<ColumnSpec> columns = new ArrayList<>(); // we always assume if a value for a specific column exists, it exists for all entries of this specific type!
    /**
     * Prefix for the string keys "<urn>.ColumnPrios" and "<urn>.Col.<i>". While it is null,
     * calcVisibleColumns changes no column but still sets valid.
     */
    public String urn;
    /**
     * Cleared by setEntries and set once a calc pass finds no growth or calcVisibleColumns
     * finishes.
     */
    public boolean valid;
    /**
     * Leftover width for each shown text column, added to every text cell width in bindRow.
     */
    public float extraWidth;

    //------------------------------------ constructor

    public ColumnManager(Context context) {
        this.context = context;
        this.valid = false;
        this.extraWidth = 0;
    }

    //------------------------------------ core functions

    public boolean calcCellWidths(int width, ItemListAdapter adapter, RowProvider rowViewProvider) {
        Logger.verbose(tag, "calcCellWidths called for width=" + width + " and " + adapter.getItemCount() + " entries");

        // Returns whether any stored width grew. Widths are only raised, never lowered, so
        // repeated passes stop changing once every cell fits its slot.
        boolean somethingChanged = false;
        // first, handle the basic sizes of all column/value cells
        for (int entryIndex = 0; entryIndex < adapter.getItems().size(); entryIndex++) {
            // Rows the provider cannot supply are skipped and do not count in the widths.
            CellViews rowView = rowViewProvider.getRow(entryIndex);
            if (rowView == null) continue;
            synchronized (columns) {
                for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
                    ColumnSpec columnSpec = columns.get(columnIndex);
                    for (int widthIndex = 0; widthIndex < columnSpec.widths.size(); widthIndex++) {
                        float widestWidth = 0;
                        if (columnSpec.isImage) {
                            if (columnIndex < rowView.getImageViews().size()) {
                                ImageView imageView = rowView.getImageViews().get(columnIndex);
                                // Image cells count the width from their layout params, not a
                                // measurement.
                                widestWidth = imageView.getLayoutParams().width;
                            }
                        } else {
                            if (columnIndex < rowView.getTextViews().size()) {
                                TextView textView = rowView.getTextViews().get(columnIndex);
                                // For width slots above 0, the view is first loaded with the
                                // matching "Col.<i>.<w>" text; slot 0 measures whatever text is
                                // already bound.
                                if (entryIndex > 0 && widthIndex > 0) {
                                    UiUtils.setText(textView, adapter.getItem(entryIndex).getStringValue("Col." + columnIndex + "." + widthIndex));
                                }
                                // measure(0, 0) passes UNSPECIFIED specs, so the view reports its
                                // natural width without any constraint.
                                textView.measure(0, 0);
                                widestWidth = textView.getMeasuredWidth();
                            }
                        }
                        // A stored width of 40 with a measured 55 becomes 55; a measured 30 leaves
                        // it at 40.
                        if (widestWidth > columnSpec.widths.get(widthIndex)) {
                            Logger.trace(tag, "change cell#" + columnIndex + "/" + widthIndex + ": widestWidth=" + widestWidth);
                            List<Float> newWidths = columnSpec.widths;
                            newWidths.set(widthIndex, (float) widestWidth);
                            columnSpec.widths = newWidths;
                            somethingChanged = true;
                        }
                    }
                    columns.set(columnIndex, columnSpec);
                }
            }
        }
        // After growth, the visible columns are recomputed for the new widths and every row is
        // rebound; otherwise the layout is final.
        if (somethingChanged) {
            Logger.verbose(tag, "will calcVisibleColumns because something was changed!");
            calcVisibleColumns(width);
            adapter.notifyDataSetChanged();
        } else {
            valid = true;
        }
        return somethingChanged;
    }

    /**
     * Returns whether any column's hidden flag flipped; it also recomputes widthIndex and
     * extraWidth.
     */
    public boolean calcVisibleColumns(float width) {
        Logger.verbose(tag, "calcVisibleColumns called for width=" + width + " and urn=" + urn);

        float usedWidth = 0;
        int usedColumns = 0;
        boolean somethingChanged = false;
        if (urn != null) {
            // 1. parse the prio tuples
            List<List<Integer>> columnPrios = ColumnManager.this.loadColumnPrios(urn);
            Logger.verbose(tag, "columnPrios: " + columnPrios);
            if (columnPrios != null) {
                List<Integer> usedColumnIndices = new ArrayList<>();
                synchronized (columns) {
                    // 2. reset all widthIndex values
                    for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
                        ColumnSpec columnSpec = columns.get(columnIndex);
                        if (columnSpec.widthIndex == -1) continue;
                        // Restarting at -1 lets each widthIndex count how many of the column's
                        // tuples get admitted below.
                        columnSpec.widthIndex = -1;
                        columns.set(columnIndex, columnSpec);
                    }

                    // 3. iterate over each tuple and add the widths to a sum variable as long as that sum does not exceed the available width
                    //    also store the set of column indices that were processed (used to mark the columnSpec "hidden" value below)
                    float sumWidth = 0;
                    // Example with width 200, tuples [[0,1],[2],[1]], col0 widths [50], col1
                    // [40,70], col2 [60]: the sum goes to 90, then 150, then 150-40+70=180, so all
                    // three fit and col1 ends at slot 1.
                    for (List<Integer> columnPrioTuple : columnPrios) {
                        float tupleWidth = 0; // keep track of the overall width of the tuple
                        for (int columnIndex : columnPrioTuple) {
                            ColumnSpec columnSpec = columns.size() > columnIndex ? columns.get(columnIndex) : null;
                            if (columnSpec != null && columnSpec.present) {
                                // Uses the column's next width slot if one exists, otherwise slot
                                // 0; the spec itself is not changed here.
                                int widthIndex = columnSpec.widthIndex >= 0 && columnSpec.widths.size() > columnSpec.widthIndex + 1 ? columnSpec.widthIndex + 1 : 0;
                                tupleWidth += columnSpec.widths.get(widthIndex);
                                // A later slot replaces the earlier one, so the narrower width
                                // already counted is taken out of the sum.
                                if (widthIndex > 0) sumWidth -= columnSpec.widths.get(widthIndex - 1);
                            }
                        }
                        sumWidth += tupleWidth;
                        // Stops at the first tuple that does not fit; later, smaller tuples are
                        // not tried.
                        if (sumWidth > width) {
                            // abort the loop if we would exceed the available space
                            break;
                        }
                        // set the computed indices
                        for (int columnIndex : columnPrioTuple) {
                            ColumnSpec columnSpec = columns.size() > columnIndex ? columns.get(columnIndex) : null;
                            if (columnSpec != null && columnSpec.present) {
                                // Moves in step with the slot chosen above, from -1 to 0 on the
                                // first admission.
                                columnSpec.widthIndex++;
                                columns.set(columnIndex, columnSpec);
                                // remember which columns are shown
                                usedColumnIndices.add(columnIndex);
                            }
                        }
                    }

                    // 4. calc the used widths overall and of the text elements only
                    for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
                        ColumnSpec columnSpec = columns.get(columnIndex);
                        // Any column that was never admitted, including those not present, becomes
                        // hidden.
                        boolean hidden = !usedColumnIndices.contains(columnIndex);
                        if (columnSpec.hidden != hidden) {
                            columnSpec.hidden = hidden;
                            columns.set(columnIndex, columnSpec);
                            somethingChanged = true;
                        }
                        if (!hidden && columnSpec.widthIndex >= 0) {
                            // Image widths count toward the used width, but only present text
                            // columns share the leftover.
                            usedWidth += columnSpec.widthIndex < columnSpec.widths.size() ? columnSpec.widths.get(columnSpec.widthIndex) : 0;
                            if (!columnSpec.isImage && columnSpec.present) usedColumns++;
                        }
                    }
                    // Width 200, used 180 and two text columns give 10 extra each; with no text
                    // columns it stays 0 to avoid dividing by zero.
                    extraWidth = usedColumns == 0 ? 0 : ((float)width - usedWidth) / usedColumns;
                }
                Logger.verbose(tag, "calculated width " + usedWidth + "/" + width + ", will add an extra " + extraWidth + " for " + usedColumns + " text columns");
            }
        }
        // Set even when urn or the priorities are missing.
        valid = true;
        return somethingChanged;
    }

    /**
     * Parses the string "<urn>.ColumnPrios" as a JSON array of integer arrays, so "[[0,1],[2]]"
     * gives [[0,1],[2]].
     */
    public List<List<Integer>> loadColumnPrios(String urn) {
        List<List<Integer>> columnPrios = null;
        String prioAsString = UiUtils.getString(context, urn + ".ColumnPrios");
        Logger.verbose(tag, urn + ".ColumnPrios" + "->" + prioAsString + "<-");
        // A null or empty result, or one equal to the key itself, yields null.
        if (prioAsString != null && !prioAsString.isEmpty() && !prioAsString.equals(urn + ".ColumnPrios")) {
            try {
                JSONArray prios = new JSONArray(prioAsString);
                columnPrios = new ArrayList<>();
                for (int i = 0; i < prios.length(); i++) {
                    JSONArray prioTuple = prios.getJSONArray(i);
                    List<Integer> tuple = new ArrayList<>();
                    for (int j = 0; j < prioTuple.length(); j++) {
                        tuple.add(prioTuple.getInt(j));
                    }
                    columnPrios.add(tuple);
                }
            } catch (JSONException e) {
                // On a parse error the tuples built so far are returned.
                e.printStackTrace();
            }

        }
        return columnPrios;
    }

    //------------------------------------ getter/setters

    public static float getExtraWidth(ColumnManager columnManager) {
        // Static accessor that bindRow uses to read the shared extra width.
        return columnManager.extraWidth;
    }

    //------------------------------------ main methods

    public void setEntries(List<NestedDataMap> items) {
        // Rebuilds every spec under the columns lock with widths reset to 0, so calcCellWidths
        // must run again before the layout is valid.
        synchronized (columns) {
            valid = false;
            columns.clear();
            List<List<Integer>> columnPrios = loadColumnPrios(urn);
            for (NestedDataMap item : items) {
                Dictionary dict = item;
                Logger.verbose(tag, "got entry: " + dict);
                // Slots 0 to 29 are created while handling the first item; later items only mark
                // presence.
                for (int i = 0; i < 30; i++) {
                    if (columns.size() <= i) {
                        ColumnSpec spec = new ColumnSpec();
                        String key = urn + ".Col." + i;
                        String title = UiUtils.getString(context, key);
                        // A lookup that returns its own key is treated as missing and gets the
                        // title "?".
                        if (key.equals(title)) {
                            title = "?"; // default column title
                        }
                        spec.widths = new ArrayList<>();
                        // Adds one width slot for each occurrence of i in any tuple; a column in
                        // no tuple gets no slots and is never measured.
                        if (columnPrios != null) {
                            for (List<Integer> prios : columnPrios) {
                                for (int prio : prios) {
                                    if (prio == i) {
                                        spec.widths.add(0f);
                                    }
                                }
                            }
                        }
                        // Markers are stripped and applied in this order, so if several alignment
                        // markers appear, "/>" wins; "Pts/>/b" gives title "Pts", end alignment
                        // and bold.
                        if (title != null) {
                            if (title.contains("/<")) {
                                title = title.replace("/<", "");
                                spec.alignment = 0;
                            }
                            if (title.contains("/=")) {
                                title = title.replace("/=", "");
                                spec.alignment = 1;
                            }
                            if (title.contains("/>")) {
                                title = title.replace("/>", "");
                                spec.alignment = 2;
                            }
                            if (title.contains("/b")) {
                                title = title.replace("/b", "");
                                spec.bold = true;
                            }
                            if (title.contains("/:")) {
                                title = title.replace("/:", "");
                                spec.isImage = true;
                            }
                        }
                        spec.title = title;
                        Logger.trace(tag, "adding spec#" + i + ": " + spec);
                        columns.add(spec);
                    }
                    // Presence accumulates over all items, so a column counts as present once any
                    // single item has a value for it.
                    if (dict.get("Col." + i) != null) {
                        ColumnSpec spec = columns.get(i);
                        spec.present = true;
                        columns.set(i, spec);
                    }
                }
            }
        }
    }
}
