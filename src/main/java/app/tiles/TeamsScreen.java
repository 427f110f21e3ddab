package app.tiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.UiUtils;

/**
 * Controller that shows the teams of a competition as tiles.
 */

public class TeamsScreen extends AutoColumnController {

    /**
     * Constructor that initializes the controller type name and the related adapter class.
     *
     * @param context  the base application {@link Context}
     * @param inflater the Layout inflater
     */
    public TeamsScreen(Context context, LayoutInflater inflater) {
        // Shows the "competition:teams" data as tiles.
        super(context, inflater, "competition:teams", 120, 0, 0);
        adapter = new TeamsTileAdapter(inflater, UiUtils.getLayoutId(context, "content_teams_tile"));
    }

    /**
     * Block a separate view for this controller which can be the same base view in case of the screen is a phone
     * or its a bigger view in case of a tablet
     *
     * @param buttonBar the most top application bar view that will be a plugable part of every view which created via this method
     * @return the full screen controller view
     */
    @Override
    public View createView(CompassButtonBar buttonBar) {
        return super.inflateView(UiUtils.getLayoutId(context, "content_teams"), "grid", buttonBar);
    }

    static public class TeamsTileAdapter extends ItemListAdapter {

        /**
         * The placeholder logo is loaded once per adapter and reused for every tile.
         */
        private final Drawable placeholderLogo = UiUtils.getDrawable(context, "no_logo");

        /**
         * Constructor that initializes the layout id of this adapter.
         *
         * @param inflater the {@link LayoutInflater}
         * @param layoutId the layout id
         */
        public TeamsTileAdapter(LayoutInflater inflater, int layoutId) {
            super(inflater, layoutId);
        }

        /**
         * Method that binds the team data at the given position to the given view
         *
         * @param view     the target view
         * @param position the position of the view to display the given data as text in the list
         */
        @Override
        public void onBindItem(View view, int position) {
            NestedDataMap item = getItem(position);
            if (item != null) {
                // The team id is stored on the view so the click listener can read it back from
                // the tag. It must be a Long, or the cast in onClick fails.
                view.setTag(item.get("team:id"));
            }
            bindText(view, UiUtils.getViewId(view, "title"), item, "team:name");
            ItemListAdapter.loadImageByIdWithDefaults(view, UiUtils.getViewId(view, "image"), "team", ImageLoader.ImageSize.MEDIUM,
                    item, "team:id", placeholderLogo, null);
            // A new listener is set on every bind and replaces the one from the previous binding
            // of this view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewFramework.sendShowEvent(context, "team", (Long) view.getTag());
                }
            });
        }
    }
}
