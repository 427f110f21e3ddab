package app.match.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controller.ItemListAdapter;
import app.framework.Logger;

import java.lang.ref.WeakReference;

/**
 * Grid whose column count follows the measured width and the tile limits. In all tile limits, -1
 * means "not set" and 0 or more is active.
 */
public class AutoColumnRecyclerView extends RecyclerView {

    /**
     * Called to resolve a requested column count.
     */
    public interface ColumnsResolver {

        /**
         * Receives the current and the newly computed column count, and returns the count to use.
         */
        int resolve(int requestCount, int targetCount);
    }

    /**
     * Adapter that sizes each tile from the attached view. It holds the view only weakly, so it
     * does not keep it alive; once cleared, tiles keep their own layout.
     */
    public static abstract class AutoColumnAdapter extends ItemListAdapter {

        /** individual tile spacing. * */
        public int columnSpacing = 1;

        /** recyclerview reference. * */
        public WeakReference<AutoColumnRecyclerView> recyclerViewRef = null;

        /**
         * Creates an instance of an Adapter..
         *
         * @param layoutInflater
         *         the {@link LayoutInflater} to be used by the adapter.
         */
        public AutoColumnAdapter(@NonNull LayoutInflater layoutInflater) {
            // A resource id of 0 is passed on when no layout resource is given.
            this(layoutInflater, 0);
        }

        public AutoColumnAdapter(final @NonNull LayoutInflater layoutInflater,
                final @LayoutRes int resourceId) {
            super(layoutInflater, resourceId);
        }

        /**
         * Returns true if views of the given type keep their own layout instead of the tile layout.
         *
         * @param position
         *         the value to check
         *
         * @return true if item is a full width view element.
         */
        public boolean isFullWidthViewType(final int position) {
            return false;
        }

        /**
         * Returns true if the view on the given position spans all columns.
         *
         * @param position
         *         the position to check
         *
         * @return true, if item should span the whole view
         */
        public boolean isFullSpan(int position) {
            return false;
        }

        /**
         * Tells the adapter which animation phase its view is in; adapters that lay out
         * differently while animating override it.
         *
         * @param phase
         *         the current phase
         */
        public void setAnimationPhase(int phase) {
        }

        /**
         * Creates the view holder for the given view type.
         */
        @NonNull
        public abstract ItemHolder createItemViewHolder(final @NonNull ViewGroup parent,
                final int viewType);

        /**
         * Binds the layout for the {@link View} item on the given position.
         *
         * @param view
         *         to work on
         * @param position
         *         of the view
         */
        public void bindLayout(@NonNull final ItemHolder view, final int position) {
            // In this class the value passed here is a view type, from creation and recycling, so
            // overrides are checked against view types.
            if (!isFullWidthViewType(position)) {
                applyLayoutToHolder(view);
            }
        }

        public ItemHolder applyLayoutToHolder(ItemHolder holder) {
            if (holder != null) {
                applyTileLayout(holder.itemView);
            }

            return holder;
        }

        @Override
        public void onViewRecycled(@NonNull final ItemHolder holder) {
            if (!isFullWidthViewType(holder.getItemViewType())) {
                // Reset the width layout params
                holder.itemView.requestLayout();
                // Recycled holders are resized to the current tile width, which may have changed
                // since they were created.
                applyLayoutToHolder(holder);
            }

            super.onViewRecycled(holder);
        }

        /**
         * The item view must already have layout params, because they are read and changed in
         * place.
         */
        public void applyTileLayout(final View view) {

            if (view != null && recyclerViewRef != null && recyclerViewRef.get() != null) {

                final int tileSpace = recyclerViewRef.get().computeTileWidth(false);

                // Set tile width
                view.getLayoutParams().width = tileSpace;

                // Helper variable to center tiles horizontally
                final int horizontalPadding = (recyclerViewRef.get().computeTileWidth(true) - tileSpace) / 2;

                int tileHeight = view.getLayoutParams().height;

                // Compute tile height
                if (getTileAspectRatio(recyclerViewRef.get()) > 0) {
                    // Height is width divided by the ratio, e.g. 300 / 1.5 = 200.
                    tileHeight = Math.round(view.getLayoutParams().width / getTileAspectRatio(recyclerViewRef.get()));
                }

                // Clamp to maybe defined tile height min and max constraints
                if (getMinTileHeight(recyclerViewRef.get()) > -1 && tileHeight < getMinTileHeight(recyclerViewRef.get())) {
                    tileHeight = getMinTileHeight(recyclerViewRef.get());
                }
                if (getMaxTileHeight(recyclerViewRef.get()) > -1 && tileHeight > getMaxTileHeight(recyclerViewRef.get())) {
                    tileHeight = getMaxTileHeight(recyclerViewRef.get());
                }

                // Set tile height
                view.getLayoutParams().height = tileHeight;

                // Add horizontal margins to properly center the tile inside recycler view
                view.setLayoutParams(new MarginLayoutParams(view.getLayoutParams()));
                ((MarginLayoutParams) view.getLayoutParams()).setMargins(horizontalPadding, 0, horizontalPadding, getColumnSpacing(recyclerViewRef.get()));
            }
        }

        public void setSpacing(int spacing) {
            columnSpacing = spacing;
        }

        public void attachRecyclerView(AutoColumnRecyclerView recyclerView) {
            if (recyclerView != null) {
                recyclerViewRef = new WeakReference<>(recyclerView);
            } else {
                recyclerViewRef = null;
            }
        }

        /**
         * Creates an view holder instance. Override {@link #createItemViewHolder(ViewGroup, int)} to do
         * this instead of this method.
         *
         * @param parent
         *         the parent viewGroup
         * @param viewType
         *         the type of the view
         *
         * @return an instance of an {@link ItemHolder}
         */
        @NonNull
        @Override
        public final ItemHolder onCreateViewHolder(final @NonNull ViewGroup parent,
                final int viewType) {
            // The tile layout is applied once at creation; subclasses supply holders through
            // createItemViewHolder.
            ItemHolder holder = createItemViewHolder(parent, viewType);
            bindLayout(
                    holder,
                    viewType);
            return holder;
        }
    }

    /** log tag. **/
    public static final String LOG_TAG = "a";

    /** current column count. **/
    public int columns;

    /** current max rows. **/
    public int maxRows;

    /** current max columns. **/
    public int maxColumns;

    /** resolves the current columns. **/
    public ColumnsResolver columnsResolver;

    /** minimum tile width. **/
    public int minTileWidth;

    /** minimum tile height. **/
    public int minTileHeight;

    /** maximum tile width. **/
    public int maxTileWidth;

    /** maximum tile height. **/
    public int maxTileHeight;

    /** individual tile spacing. **/
    public int columnSpacing;

    /** aspect ration of tiles. **/
    public float tileAspectRatio;

    protected AutoColumnRecyclerView(Context context) {
        super(context);
    }

    public int getMaxRows() {
        return maxRows;
    }

    public int getMinTileHeight() {
        return minTileHeight;
    }

    private int getMeasuredContentWidth() {
        // Uses the larger of start/left and end/right padding, and treats negative padding as 0.
        return getMeasuredWidth()
                - Math.max(0, Math.max(getPaddingStart(), getPaddingLeft()))
                - Math.max(0, Math.max(getPaddingEnd(), getPaddingRight()));
    }

    @NonNull
    public final GridLayoutManager createGridLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);

        // Items that report full span take all current columns; every other item takes one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // The adapter may still be unset while layout runs.
                final AutoColumnAdapter adapter = getAdapter();
                if (adapter != null && adapter.isFullSpan(position)) {
                    return getColumns(AutoColumnRecyclerView.this);
                }

                return 1;
            }
        });
        return layoutManager;
    }

    /**
     * @param ignoreClamping
     *         if set to true then we ignore min/max constraints.
     *
     * @return computes the individual tile width.
     */
    public int computeTileWidth(boolean ignoreClamping) {
        // Integer division drops the remainder, e.g. (1000 - 2 * 10) / 3 = 326. Columns must be at
        // least 1 here.
        int width = (getMeasuredContentWidth() - (columns - 1) * columnSpacing) / columns;

        if (!ignoreClamping) {
            // Clamp the tile dimensions
            if (maxTileWidth > -1 && width > maxTileWidth) {
                width = maxTileWidth;
            }

            if (minTileWidth > -1 && width < minTileWidth) {
                width = minTileWidth;
            }
        }

        return width;
    }

    /**
     * Measure the attached RecyclerView and determine its column count.
     */
    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int measuredContentWidth = getMeasuredContentWidth();

        // Use min tile width
        int columnCount = 1;
        if (minTileWidth > -1) {
            // E.g. 1000 px / 300 px gives 3 columns; never fewer than 1.
            columnCount = Math.max(1, measuredContentWidth / Math.max(1, minTileWidth));
        } else if (maxTileWidth > -1) {
            // Use max tile width
            columnCount = Math.max(1, measuredContentWidth / maxTileWidth);
        }

        // Only a positive maximum caps the count.
        if (maxColumns > -1 && maxColumns > 0) {
            // In case we have a max colum count then continue to reduce calculated column count
            columnCount = Math.min(maxColumns, columnCount);
        }

        if (maxRows > -1) {
            // Count items
            if (getAdapter() != null) {

                // Rounds up, e.g. 7 items in 2 columns need 4 rows.
                int rowCount = getAdapter().getItemCount() / columnCount;

                if (getAdapter().getItemCount() % columnCount > 0) {
                    rowCount += 1;
                }

                // Exceeds max row count -> we need to adjust actual colum count till it fits our max row count
                if (rowCount > maxRows && minTileWidth <= -1) {

                    columnCount = (getAdapter().getItemCount() + Math.max(1, maxRows) - 1) / Math.max(1, maxRows);

                    if (maxColumns > -1 && maxColumns > 0) {
                        columnCount = Math.min(maxColumns, columnCount);
                    }
                }

            } else if (maxColumns > -1 && maxColumns > 0) {
                // This recycler has no adapter set yet. Just use the max column count
                columnCount = maxColumns;
            }
        }

        // Now set the column count
        setColumns(columnCount);
    }

    /**
     * Sets an adapter for the underlying recyclerview.
     *
     * @param adapter
     *         the {@link RecyclerView.Adapter} to set. Make your concrete implementations extend {@link
     *         AutoColumnAdapter} otherwise a RuntimeException is thrown.
     */
    @Override
    public void setAdapter(@Nullable final Adapter adapter) {

        // Verify our adapter class
        if (adapter != null && !(adapter instanceof AutoColumnAdapter)) {
            // Only AutoColumnAdapter subclasses are accepted, because tile layout and span lookup
            // depend on them.
            throw new RuntimeException("Adapter has invalid type: " + adapter.getClass().getName() +
                    " . Expected type is: <T extends " + AutoColumnAdapter.class.getName() + ">");
        }

        // Detach from the former attached adapter
        if (getAdapter() != null) {
            // Clears the old adapter's reference first, so it no longer sizes tiles against this
            // view.
            getAdapter().attachRecyclerView(null);
        }

        super.setAdapter(adapter);

        // Set the new recyclerview reference
        if (adapter != null) {
            // Layout params based on the current tile dimension
            ((AutoColumnAdapter) adapter).attachRecyclerView(this);
            ((AutoColumnAdapter) adapter).setSpacing(columns);
        }
    }

    @Nullable
    @Override
    public AutoColumnAdapter getAdapter() {
        return (AutoColumnAdapter) super.getAdapter();
    }

    /**
     * @param columnSpacing
     *         the spacing in pixels to be set between tiles.
     */
    public void setColumnSpacing(final int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    /**
     * Method to manually set the column count to be used by a recycler view.
     *
     * @param columns
     *         the new column count to use as default
     */
    public void setColumns(int columns) {

        // Pass in the required columns via resolver
        if (columnsResolver != null) {
            // The resolver has the final say and may override the computed count.
            columns = columnsResolver.resolve(this.columns, columns);
        }

        // Is there a change by the evaluation we performed before?
        if (columns != this.columns) {

            Logger.verbose(LOG_TAG, "changing from " + this.columns + " to " + columns +
                    " columns");

            this.columns = columns;

            // Apply to the recycler view via layout manager.
            // Reattach the adapter!
            setAdapter(getAdapter());

            GridLayoutManager manager = createGridLayoutManager();
            // The span count must match the column count, or full-span items and tile widths stop
            // lining up.
            manager.setSpanCount(columns);
            setLayoutManager(manager);
        }
    }

    /**
     * @param maxColumns
     *         the maximum columns to use.
     */
    public void setMaxColumns(final int maxColumns) {
        this.maxColumns = maxColumns;
    }

    /**
     * @param maxRows
     *         the maximum rows to use.
     */
    public void setMaxRows(final int maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Static accessors on the view's fields, used by the adapter and the span lookup.
     */
    public static int getColumns(AutoColumnRecyclerView autoColumnRecyclerView) {
        return autoColumnRecyclerView.columns;
    }

    /**
     * @param maxTileHeight maximum height of a tile in pixel.
     */
    public void setMaxTileHeight(final int maxTileHeight) {
        this.maxTileHeight = maxTileHeight;
    }

    /**
     * @param maxTileWidth maximum width of a tile in pixel.
     */
    public void setMaxTileWidth(final int maxTileWidth) {
        this.maxTileWidth = maxTileWidth;
    }

    /**
     * @param minTileHeight minimum tile height
     */
    public void setMinTileHeight(final int minTileHeight) {
        this.minTileHeight = minTileHeight;
    }

    /**
     * @param minTileWidth minimum tile width
     */
    public void setMinTileWidth(final int minTileWidth) {
        this.minTileWidth = minTileWidth;
    }

    /**
     * @param tileAspectRatio ratio of width to height
     */
    public void setTileAspectRatio(final float tileAspectRatio) {
        this.tileAspectRatio = tileAspectRatio;
    }

    public static float getTileAspectRatio(AutoColumnRecyclerView autoColumnRecyclerView) {
        return autoColumnRecyclerView.tileAspectRatio;
    }

    public static int getMinTileHeight(AutoColumnRecyclerView autoColumnRecyclerView) {
        return autoColumnRecyclerView.minTileHeight;
    }

    public static int getMaxTileHeight(AutoColumnRecyclerView autoColumnRecyclerView) {
        return autoColumnRecyclerView.maxTileHeight;
    }

    public static int getColumnSpacing(AutoColumnRecyclerView autoColumnRecyclerView) {
        return autoColumnRecyclerView.columnSpacing;
    }
}
