/*
 * Lists ranking rows for people or teams, each with rank, name, wins, points, a country flag and a
 * picture, and opens the person or team when a row is tapped. createView hands the wins column
 * header to the adapter. setItems shows that header, and each row's wins cell, only when at least
 * one row has more than zero wins. A row with no person:id is treated as a team row and read
 * through the team keys.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.UiUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class RankingTile extends RecyclerController {
    public RankingTile(Context context, LayoutInflater inflater) {
        super(context, inflater, "ranking:topic");
        adapter = new RankingAdapter(inflater, UiUtils.getLayoutId(context,"content_ranking_tile"));
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        View v = super.inflateView(UiUtils.getLayoutId(context,"content_ranking"), "grid", buttonBar);
        ((RankingAdapter)adapter).winLabel = UiUtils.findViewByName(v,"winLabel");
        return v;
    }

    public static class RankingAdapter extends ItemListAdapter {
        public View winLabel;
        public boolean hasWins = false;

        public RankingAdapter(LayoutInflater inflater, int layoutRes) {
            super(inflater, layoutRes);
        }

        @Override
        public void onBindItem(final View view, final int i) {
            // Rows alternate colours by position, even rows using back_LineEven; a missing colour
            // keeps the view's background.
            final Integer bgColor = UiUtils.getColorValue(context,(i)%2 == 0 ? "back_LineEven" : "back_LineOdd");
            if(bgColor != null) {
                view.setBackgroundColor(bgColor);
            }
            final NestedDataMap item = getItem(i);
            String rawName = item.getStringValue("person:name");
            // Atomic holders serve as mutable values that the click listener and image callback
            // can capture; -1 means no id.
            final AtomicLong idValue = new AtomicLong(-1);
            final AtomicBoolean person = new AtomicBoolean(true);
            Long idRef = item.getLongValue("person:id");
            // rows without a person id are team rankings
            if(idRef == null) {
                idRef = item.getLongValue("team:id");
                rawName = item.getStringValue("team:name");
                person.set(false);
            }
            if(idRef != null) {
                idValue.set(idRef);
            }

            // Rows with no id get no click action, and the listener is cleared so a recycled view
            // does not open the previous row's target.
            if(idValue.get() != -1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewFramework.sendShowEvent(context, (person.get() ? "person" : "team"), idValue.get());
                    }
                });
            } else {
                view.setOnClickListener(null);
            }

            final int idKey = UiUtils.getViewId(view, "key");
            final int idPoints = UiUtils.getViewId(view, "points");
            final int idFlag = UiUtils.getViewId(view, "flag");
            final int idImage = UiUtils.getViewId(view, "image");



            // A missing rank shows "-".
            bindTextWithDefault(view, idKey, item, "ranking:rank", "-", false);
            setTextById(view, UiUtils.getViewId(view, "name"), rawName);
            View idTitle = bindText(view, UiUtils.getViewId(view, "title"), item, "ranking:won");
            if(idTitle != null) {
                // hasWins comes from the whole list, so the wins cell is shown or hidden for all
                // rows together.
                idTitle.setVisibility((hasWins ? View.VISIBLE : View.GONE));
            }
            bindText(view, idPoints, item, "ranking:points");

            // The flag key differs by kind: person:country_id for people, team:country:id for
            // teams.
            loadImageById(view, idFlag, "country", ImageLoader.ImageSize.SMALL, item,
                    (person.get() ? "person:country_id" : "team:country:id"));
            if(person.get()) {
                loadImageByIdWithDefaults(view, idImage, "person", ImageLoader.ImageSize.MEDIUM, item, "person:id", UiUtils.getDrawable(context,"dummy_m"), null);
            } else {
                // Teams get no default drawable; the runnable passed instead loads the team
                // profile for the row's id into the image view.
                loadImageByIdWithDefaults(view, idImage, "team", ImageLoader.ImageSize.MEDIUM, item, "team:id", null, new Runnable() {
                    @Override
                    public void run() {
                        final View imageView = UiUtils.findViewByName(view, "image");
                        if (imageView instanceof ImageView) {
                            ImageLoader.getInstance(context).loadTeamProfile(imageView, idValue.get(), new ImageLoader.BitmapCallback() {
                                @Override
                                public void onBitmap(long idref, ImageLoader.ImageSize size, String tag, Bitmap bitmap) {
                                    ((ImageView)imageView).setImageBitmap(bitmap);
                                }
                            });

                        }
                    }
                });
            }
        }

        @Override
        public void setItems(List<NestedDataMap> items) {
            // hasWins is worked out before super.setItems so rows bound from the new list already
            // see it; e.g. won values 0, null and 2 give true, and a null list gives false.
            hasWins = false;
            if(items != null) {
                for(NestedDataMap item : items) {
                   Long won = item.getLongValue("ranking:won");
                   if(won != null && won > 0) {
                       hasWins = true;
                       break;
                   }
                }
            }
            if(winLabel != null) {
                winLabel.setVisibility((hasWins ? View.VISIBLE : View.GONE));
            }
            super.setItems(items);
        }
    }
}
