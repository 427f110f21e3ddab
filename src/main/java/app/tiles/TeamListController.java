/*
 * Lists teams in a grid whose layouts are named from a resource prefix. The controller inflates
 * the layout named by the prefix and uses a TeamListAdapter, which inflates each row from the
 * prefix plus the item type's name. The adapter fills in caption, names, team logo and country
 * flag, and sends a show event for the team when a row is tapped.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.ui.UiUtils;

import java.util.Arrays;

public class TeamListController extends AutoColumnController {

  private static final String TAG = "h";

  private final String resourcePrefix;

  public TeamListController(String resourcePrefix, Context context, LayoutInflater inflater) {
    super(context, inflater);
    // The adapter gets the constructor argument directly, so it does not depend on the field
    // assigned after it.
    adapter = new TeamListAdapter(resourcePrefix, inflater);
    this.resourcePrefix = resourcePrefix;
  }

  @Override
  public View createView(CompassButtonBar compassButtonBar) {
    return super.inflateView(UiUtils.getLayoutId(context, resourcePrefix), "grid", compassButtonBar);
  }

  public static class TeamListAdapter extends ItemListAdapter {

    private final String prefix;

    public TeamListAdapter(String prefix, LayoutInflater inflater) {
      // No layout id is passed because onCreateViewHolder builds layout names from the prefix; the
      // adapter starts with setItems(null).
      super(inflater, 0);
      this.prefix = prefix;
      setItems(null);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int position) {
      // Positions past the item list bind nothing but still get the layout request below.
      NestedDataMap item = position < items.size() ? items.get(position) : null;
      if (itemHolder instanceof TeamViewHolder) {
        TeamViewHolder viewHolder = (TeamViewHolder) itemHolder;
        if (item != null) {
          Logger.verbose(TAG, "Shall display: " + item);
          UiUtils.setText(viewHolder.captionView, item.getStringValue("caption"));
          // The full name, short name and micro name are passed together to a single text view.
          UiUtils.setTextList(viewHolder.nameView, Arrays.asList(
              item.getStringValue("team:name"),
              item.getStringValue("team:shortname"),
              item.getStringValue("team:microname")));
          // Logo and flag are loaded by string keys built from the team and country ids.
          UiUtils.loadImage(context, "team#" + item.getLongValue("team:id"), viewHolder.logoView);
          UiUtils.loadImage(context, "country#" + item.getLongValue("country:id"), viewHolder.countryView);
          // The team id is captured for the click handler, which sends it with the team show
          // event.
          final Long teamId = (Long) item.getLongValue("team:id");
          viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // activate the teamview
              ViewFramework.sendShowEvent(context, "team", teamId);
            }
          });
        }
      }
      itemHolder.itemView.requestLayout();
    }

    @Override
    public @NonNull
    ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
      // The layout name is the prefix, an underscore and the name itemTypes holds for this type:
      // prefix teams with a type named row gives teams_row.
      String layoutName = prefix + "_" + itemTypes.get(type);
      View view = LayoutInflater.from(parent.getContext())
          .inflate(UiUtils.getLayoutId(context, layoutName), parent, false);
      return new TeamViewHolder(layoutName, view);
    }

    public static class TeamViewHolder extends ItemHolder {

      public String prefixName;
      public TextView nameView;
      public TextView captionView;
      public ImageView countryView;
      public ImageView logoView;

      public TeamViewHolder(String prefixName,
                            View itemView) {
        super(itemView);
        this.prefixName = prefixName;
        countryView = (ImageView) UiUtils.findViewByName(itemView, "country");
        logoView = (ImageView) UiUtils.findViewByName(itemView, "logo");
        nameView = (TextView) UiUtils.findViewByName(itemView, "name");
        captionView = (TextView) UiUtils.findViewByName(itemView, "caption");
      }
    }
  }
}
