/*
 * Shows competitions as fixed-size tiles in a horizontally scrolling list whose contents come from
 * a database query. createView inflates the grid, installs a CompetitionAdapter and at once calls
 * trackView. trackView asks DatabaseCache for the view's section query, collects rows as they
 * arrive and, when the query completes, passes them to the adapter on the UI thread. Tapping a
 * tile sends a show event for that competition. tileWidth and tileHeight must be set before
 * createView, because the adapter copies them when it is built.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This controller shows a list of competition tiles loaded by the view's section query.
 */
public class CompetitionGridController extends AutoColumnController {

  private static final String TAG = "i";

  protected RecyclerView recyclerView2;
  /**
   * Pixel sizes applied to every tile's layout params on bind; they are read only once, in
   * createView.
   */
  public int tileWidth = 0, tileHeight = 0;

  public CompetitionGridController(Context context, LayoutInflater inflater) {
    super(context, inflater);
    setContentAvailable(true);
  }


  /**
   * Replaces the layout manager on recyclerView2, so it may only be called after createView has
   * found the grid.
   */
  public void setHorizontal(boolean horizontal) {
    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(),
        horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public View createView(CompassButtonBar compassBar) {
    View view = super.inflateView(UiUtils.getLayoutId(context, "plain_grid"), compassBar);
    recyclerView2 = (RecyclerView) UiUtils.findViewByName(view, "grid");
    // If the layout has no view named grid, no adapter is installed and trackView returns early.
    if (recyclerView2 != null) {
      recyclerView2.setHasFixedSize(false);
      recyclerView2.setItemAnimator(new DefaultItemAnimator());
      // The recycler view is also kept as the inflation parent, so created tiles get its kind of
      // layout params.
      recyclerView2.setAdapter(new CompetitionAdapter(inflater, recyclerView2, tileWidth, tileHeight));
      setHorizontal(true);
    }
    trackView();
    return view;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerView2;
  }

  @Override
  public void trackView() {
    // Base tracking runs first; loading only happens once the grid exists.
    super.trackView();
    if (recyclerView2 == null) {
      Logger.verbose(TAG, "not refreshing because view is not initialized");
      return;
    }
    String query = DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), getViewName());
    Logger.verbose(TAG, "refreshing will execute query " + query);
    if (query != null) {
      // A fresh list collects the rows of this call and is handed to the adapter as is once the
      // query finishes.
      final List<NestedDataMap> entries = new ArrayList<>();
      DatabaseCache.getInstance(context).queryAsync(query, model, new Persistence.RowCallback() {
        @Override
        public void onRow(int row, NestedDataMap record) {
          // Null records are skipped, so the adapter never binds a null map.
          if (record != null)
            entries.add(record);
        }
      }, new Persistence.Job2() {
        @Override
        public void run() {
          // The adapter is looked up at completion time rather than captured, so the result goes
          // to whichever CompetitionAdapter the grid holds then.
          CompetitionAdapter adapter = recyclerView2 == null
              ? null : (CompetitionAdapter) recyclerView2.getAdapter();
          Logger.verbose(TAG, "will update adapter " + adapter + " with " + entries.size() + " entries");
          if (adapter != null) {
            final CompetitionAdapter finalAdapter = adapter;
            // The adapter update and its notifyDataSetChanged run on the UI thread, whatever
            // thread finished the query.
            UiUtils.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                finalAdapter.setCompetitions(entries);
              }
            });
          }
        }
      });
    }
  }

  public class CompetitionAdapter extends RecyclerView.Adapter<CompetitionAdapter.CompetitionViewHolder> {

    /**
     * Stays null until the first query completes; getItemCount reports 0 until then.
     */
    private List<NestedDataMap> competitions;

    private LayoutInflater inflater;
    private ViewGroup parent;
    private int tileWidth, tileHeight;

    public CompetitionAdapter(LayoutInflater inflater, ViewGroup parent, int tileWidth, int tileHeight) {
      this.inflater = inflater;
      this.parent = parent;
      this.tileWidth = tileWidth;
      this.tileHeight = tileHeight;
    }

    @Override
    public void onBindViewHolder(@NonNull CompetitionAdapter.CompetitionViewHolder competitionViewHolder, int position) {
      // Positions past the list are ignored, leaving the holder as it was.
      if (competitions != null && position < competitions.size()) {
        final NestedDataMap competition = competitions.get(position);
        Long competitionId = competition.getLongValue("competition:id");
        // A tile without a competition id clears its logo, so a recycled tile does not keep the
        // previous one.
        if (competitionId == null) {
          competitionViewHolder.logoView.setImageBitmap(null);
        } else {
          ImageLoader.getInstance(inflater.getContext()).loadLogoByName(competitionViewHolder.logoView,
              "competition", competitionId, ImageLoader.ImageSize.LARGE, new ImageLoader.BitmapCallback() {
                @Override
                public void onBitmap(long id, ImageLoader.ImageSize size, String logoName, Bitmap bitmap) {
                  competitionViewHolder.logoView.setImageBitmap(bitmap);
                }
              });
        }
        String bgPicture = competition.getStringValue("competition:background_image");
        // A missing background image name likewise clears the background.
        if (bgPicture == null)
          competitionViewHolder.backgroundView.setBackground(null);
        else
          UiUtils.loadImage(inflater.getContext(), bgPicture, competitionViewHolder.backgroundView);

        competitionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // activate the competitionview
            Logger.verbose(TAG, "shall display competition with id " + competitionId);
            ViewFramework.sendShowEvent(context, "competition", competitionId);
          }
        });
        // Every tile is forced to the controller's tile size on each bind, whatever size the
        // inflated layout declared.
        competitionViewHolder.itemView.getLayoutParams().width = tileWidth;
        competitionViewHolder.itemView.getLayoutParams().height = tileHeight;
      }
    }

    @Override
    public @NonNull CompetitionAdapter.CompetitionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      // The view is inflated against the stored recycler view rather than the viewGroup argument,
      // without attaching it, and the layout name is resolved through the outer controller's
      // context.
      View view = LayoutInflater.from(inflater.getContext())
          .inflate(UiUtils.getLayoutId(context, "competition_tile"), parent, false);
      return new CompetitionViewHolder(view);
    }

    public void setCompetitions(List<NestedDataMap> competitions) {
      this.competitions = competitions;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return competitions == null ? 0 : competitions.size();
    }

    public class CompetitionViewHolder extends RecyclerView.ViewHolder {
      public ImageView logoView;
      public ImageView backgroundView;
      public CompetitionViewHolder(View itemView) {
        super(itemView);
        backgroundView = (ImageView) UiUtils.findViewByName(itemView, "background");
        logoView = (ImageView) UiUtils.findViewByName(itemView, "logo");
      }
    }
  }
}
