/*
 * Shows a player, team or squad profile as a RecyclerView grid whose sections come from a
 * ProfileSectionBuilder chosen by profile type. The grid starts with one column, and a layout
 * listener resizes it to one column per 600 dp, capped by the section count. collectRefreshKeys
 * names the data types to refresh for each type. trackView hands the current model to the section
 * builder.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.PlainConfigurableVC;
import app.profile.PlayerProfileSections;
import app.profile.ProfileSectionBuilder;
import app.profile.SquadSection;
import app.profile.TeamSection;
import app.ui.UiUtils;

public class ProfileWidget extends PlainConfigurableVC {

    private final ProfileSectionBuilder adapter;
    private RecyclerView grid;

    ProfileType profileType;

    public ProfileWidget(Context context, LayoutInflater inflater, ProfileType profileType) {
        super(context, inflater);
        this.profileType = profileType;
        // Player and Squad get their own builders; any other value, Team included, gets
        // TeamSection.
        adapter = profileType == ProfileType.Player ? new PlayerProfileSections(context) : (profileType == ProfileType.Squad ? new SquadSection(context) : new TeamSection(context));
        // Marked available up front, independent of any loaded data.
        setContentAvailable(true);
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        View baseView = super.inflateView(UiUtils.getLayoutId(context, "content_profile"), buttonBar);
        grid = (RecyclerView)UiUtils.findViewByName(baseView, "grid");
        if(grid != null) {
            grid.setHasFixedSize(false);
            grid.setAdapter(adapter.adapter);
            grid.setLayoutManager(new GridLayoutManager(context, 1));
            grid.setItemAnimator(new DefaultItemAnimator());
            grid.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int currentWidth = right-left;
                    int currentWidthDP = UiUtils.pxToDp(context, currentWidth);
                    int perGrid = 600;
                    // can have between 1....n columns
                    int maxColumns = adapter.getSectionCount();
                    // For example, 1300 dp with 3 sections gives min(2, 3) = 2 columns. Under 600
                    // dp the result is 0, which the check below skips, so the span count stays as
                    // it was.
                    int numColumns = Math.min(currentWidthDP/perGrid, maxColumns);
                    RecyclerView view = (RecyclerView)v;
                    GridLayoutManager manager = (GridLayoutManager)view.getLayoutManager();
                    if(manager != null && manager.getSpanCount() != numColumns && numColumns > 0) manager.setSpanCount(numColumns);
                }
            });
        }
        return baseView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return grid;
    }

    @Override
    public String[] collectRefreshKeys(Context context) {
        // Team refreshes honours, team info and venue info; Player refreshes "person:teams"; Squad
        // refreshes "team:squad".
        return expandObjectTypes(profileType==ProfileType.Team ? new String[]{"honour:team", "team:info", "venue:info"} : new String[]{profileType == ProfileType.Player ? "person:teams" : "team:squad"});
    }

    @Override
    public void trackView() {
        // After the base tracking, the model is passed to the section builder.
        super.trackView();
        // set args
        if(adapter != null) adapter.setPlayer(model);
    }

    public enum ProfileType {
        Player,
        Team,
        Squad
    }

}
