/*
 * Shows a competition's standings table in a list whose columns adapt to the available width. The
 * controller creates a StandingsAdapter, whose setItems works out which of 30 ranking columns hold
 * data, builds a colour legend, inserts section, group and header rows, and measures the widest
 * text of each column. On every layout change of the list, updateColumns adds rows of
 * columnPriorities left to right until the width runs out, and refreshes the list only when the
 * chosen columns or the team-name mode change. onBindViewHolder then shows just those chosen
 * columns at their measured minimum widths, while trackView supplies the live match and highlight
 * colour used for row and text colours.
 */
package app.tiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.SeasonRoundController;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.image.ImageLoader;
import app.ui.UiUtils;

public class StandingsController extends SeasonRoundController
{
  /**
   * Set once release has registered refreshReceiver2, so repeated release calls register it only
   * once.
   */
  public boolean receiverRegistered = false;

  /**
   * Recycler adapter for standings rows: team rows, header rows (empty maps that show column
   * titles), section and group titles, one spacer and legend rows after the items.
   */
  public static class StandingsAdapter extends ItemListAdapter
  {
    public StandingsAdapter(LayoutInflater inflater, int viewId, boolean liveMatch)
    {
      super(inflater, viewId);
      this.liveMatch = liveMatch;

      // Default fitting order: each inner array is one row that updateColumns adds as a whole or
      // not at all, using the column indexes of columnKeys. Column 3 (the team name) appears three
      // times; each further fit of it swaps the name to a longer mode instead of adding another
      // column.
      int[][] row = {
        { 3,            },
        { 26,           },
        { 27, 28,       },
        { 29            , },
        { 1             , },
        { 2             , },
        { 0             , },
        { 3,            },
        { 16,           },
        { 17            , },
        { 4           , },
        { 14, 15        , },
        { 18, 19        , },
        { 20, 21        , },
        { 5, 9,10       , },
        { 6, 7, 8, 11,12,13, },
        { 25            , },
        { 24            , },
        { 23            , },
        { 3             },
      };

      // Copied into lists so the constructor of StandingsController can replace the whole table
      // with one parsed from a resource.
      columnPriorities = new ArrayList<List<Integer>>();
      for (int i = 0; i < row.length; i++)
      {
        List<Integer> r = new ArrayList<Integer>();
        for (int ii : row[i]) r.add(ii);
        columnPriorities.add(r);
      }
    }

    /**
     * The model of the current match, set by trackView; its home and away team ids mark live teams
     * when liveMatch is set.
     */
    public NestedDataMap match;
    /**
     * The list view that updateColumns asks to lay out again after the shown columns change.
     */
    public View rootView;
    public final Drawable noLogoDrawable = UiUtils.getDrawable(context, "no_logo_small");
    /**
     * True for each column that at least one item has a value for, computed in setItems;
     * measureColumns may turn the trend column off again.
     */
    public boolean[] columnVisible = new boolean[30];
    /**
     * Despite the name, marks the columns updateColumns chose to show for the current width;
     * onBindViewHolder uses it for visibility and, through index 2, for the logo.
     */
    public boolean[] columnDirty = new boolean[30];
    // 30 columns plus the widths of the team name in modes 1 and 2
    public int[] columnWidths = new int[32];
    /**
     * Team name mode: 0 is the micro name, 1 the short name, 2 the full name; each column-3 row
     * that fits raises it by one.
     */
    public int verboseState = 0;
    /**
     * Distinct entries of the form colour, newline, comment, one legend row each.
     */
    public List<String> colorLegend = new ArrayList<String>();
    /**
     * Distinct parent group ids of the last item list; more than one makes setItems insert section
     * and group rows.
     */
    public Set<Integer> groupIds = new HashSet<Integer>();
    /**
     * A parsed colour string with a leading '#', or null; see setHighlightColour.
     */
    public String highlightColour = null;

    /**
     * Data keys per column; the index is also the view tag suffix "colN" in the tile layout and
     * the number used in columnPriorities.
     */
    public final String[] columnKeys =
    {
      "ranking:trend",                     // 0
      "ranking:rank",                      // 1
      "team:id",                           // 2
      "team:microname",                    // 3
      "ranking:matches",                   // 4
      "ranking:won",                       // 5
      "ranking:won_regular",               // 6
      "ranking:won_overtime",              // 7
      "ranking:won_penalty",               // 8
      "ranking:draw",                      // 9
      "ranking:lost",                      // 10
      "ranking:lost_regular",              // 11
      "ranking:lost_overtime",             // 12
      "ranking:lost_penalty",              // 13
      "ranking:goals_for",                 // 14
      "ranking:goals_against",             // 15
      "ranking:goal_difference",           // 16
      "ranking:goal_difference_average",   // 17
      "ranking:goals_for_average",         // 18
      "ranking:goals_against_average",     // 19
      "ranking:secondary_points_for",      // 20
      "ranking:secondary_points_against",  // 21
      "ranking:secondary_points_difference", // 22
      "ranking:gb",                        // 23
      "ranking:streak",                    // 24
      "ranking:last_ten",                  // 25
      "ranking:points",                    // 26
      "ranking:pluspoints",                // 27
      "ranking:minuspoints",               // 28
      "ranking:percentage",                // 29
    };
    public final boolean liveMatch;
    public List<List<Integer>> columnPriorities;

    /**
     * Static accessors used by the anonymous classes and the controller to reach adapter state.
     */
    public static View getRootView(StandingsAdapter adapter)
    {
      return adapter.rootView;
    }

    public static View setRootView(StandingsAdapter adapter, View view)
    {
      adapter.rootView = view;
      return view;
    }

    public static NestedDataMap setMatch(StandingsAdapter adapter, NestedDataMap match)
    {
      adapter.match = match;
      return match;
    }

    public static Context getAppContext(StandingsAdapter adapter)
    {
      return adapter.context;
    }

    // fits the priority rows of columns into the available width
    public void updateColumns(int width)
    {
      // verboseState restarts at -1 so that the first fitting row with column 3 brings it to mode
      // 0 and later ones to modes 1 and 2.
      int currentVerboseState = verboseState;
      verboseState = -1;

      // determine what's dirty
      StringBuilder oldColumns = new StringBuilder();
      // Records the columns chosen last time as a string like ",1,3,26" and clears the flags, so a
      // row that no longer fits leaves its columns hidden.
      for (int i = 0; i < columnDirty.length; i++)
      {
        if (columnDirty[i])
        {
          columnDirty[i] = false;
          oldColumns.append(",").append(i);
        }
      }

      int maxWidth = 0;
      // Rows are tried in order and the first row that doesn't fit ends the search, so a later
      // narrower row is never added after it.
      for (List<Integer> row : columnPriorities)
      {
        int rowWidth = 0;
        for (int col : row)
        {
          if (columnVisible[col])
          {
            int adopt = 0;
            // Worked example: with columnWidths[3]=60 and columnWidths[30]=90, the second column-3
            // row costs 90-60=30, because the short name replaces the micro name already counted.
            // The third row costs columnWidths[31]-columnWidths[30] the same way.
            if (col == 3 && verboseState >= 0)
            {
              // replace the width of the previous name mode by the next one
              adopt = -columnWidths[verboseState == 0 ? 3 : verboseState + 30 - 1];
              col = verboseState + 30;
            }
            rowWidth += adopt + columnWidths[col];
          }
        }

        // Example with width 200, name 60, points 30, plus/minus points 20 and 20, percentage 40:
        // rows {3},{26},{27,28},{29} sum to 60+30+40+40=170 and fit; a trend width of 40 would
        // bring it to 210, so the loop stops there.
        if (maxWidth + rowWidth <= width)
        {
          for (int c : row)
          {
            // Columns without data stay hidden even when their row fits; verboseState rises
            // whenever a fitting row holds column 3, visible or not.
            columnDirty[c] = columnVisible[c];
            if (c == 3) verboseState++;
          }
          maxWidth += rowWidth;
        }
        else
          break;
      }

      // determine what's dirty
      StringBuilder newColumns = new StringBuilder();
      for (int i = 0; i < columnDirty.length; i++)
      {
        if (columnDirty[i])
        {
          newColumns.append(",").append(i);
        }
      }
      // Comparing the ordered index strings and the name mode avoids redrawing the whole list on
      // every layout pass of unchanged width.
      if (currentVerboseState == verboseState && oldColumns.toString().equals(newColumns.toString()))
      {
        Logger.debug("StandingsController", "no refresh of row with width " + maxWidth + "/" + width + " because columns (" + oldColumns + ") and name verbose mode (" + currentVerboseState + ") are unchanged!");
      }
      else
      {
        Logger.debug("StandingsController", "will change standing row with width " + maxWidth + "/" + width + " due to changed columns " + newColumns + "(was " + oldColumns + ") with name verbose mode " + verboseState + " (was " + currentVerboseState + ")");
        // Posted to the UI thread because the adapter refresh and requestLayout must run there;
        // rootView must already be set by createView.
        UiUtils.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            StandingsAdapter.this.notifyDataSetChanged();
            StandingsAdapter.getRootView(StandingsAdapter.this).requestLayout();
          }
        });
      }
    }


    /**
     * Fills columnWidths with the widest measured content of each column, plus the name widths of
     * modes 1 and 2, using one throwaway tile view. Needs columnVisible set first, which setItems
     * does before calling it.
     */
    public final void measureColumns(List<NestedDataMap> items)
    {
      for (int i = 0; i < columnWidths.length; i++)
      {
        // Column 2 is the logo, which gets a fixed width of 40 instead of being measured.
        columnWidths[i] = i == 2 ? 40 : 0;
      }
      View view = inflater.inflate(UiUtils.getLayoutId(context, "content_standings_tile"), null);
      TileViewHolder holder = new TileViewHolder(view);

      int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      String trend = null;
      boolean uniformTrend = true;
      for (int i = 0; i < items.size(); i++)
      {
        NestedDataMap team = items.get(i);
        Long teamId = team.getLongValue("team:id");
        // Title rows carry data but no team id and are skipped; empty header rows pass through and
        // are measured with their column titles.
        if (teamId == null && team.size() != 0)
        {
          Logger.warn("StandingsController", "can't determine with of line #" + i + " because team is unknown");
          continue;
        }

        // measure each single column
        bindColumns(holder, team, 0);

        // The trend of the first measured item is the reference; any team row with a different
        // trend marks the trends as mixed.
        if (trend == null)
          trend = team.getStringValue(columnKeys[0]);
        else if (uniformTrend && teamId != null && !trend.equals(team.get(columnKeys[0])))
          uniformTrend = false;

        for (int c = 0; c < 30; c++)
        {
          // Only visible columns are measured, since bindColumns sets the text of just those.
          if (columnVisible[c] && c != 2)
          {
            holder.columnViews[c].measure(unspecified, unspecified);
            columnWidths[c] = Math.max(columnWidths[c], holder.columnViews[c].getMeasuredWidth());
          }
        }

        // measure team names in other modes
        // mode 1
        bindColumns(holder, team, 1);
        holder.columnViews[3].measure(unspecified, unspecified);
        columnWidths[30] = Math.max(columnWidths[30], holder.columnViews[3].getMeasuredWidth());

        // mode 2
        bindColumns(holder, team, 2);
        holder.columnViews[3].measure(unspecified, unspecified);
        columnWidths[31] = Math.max(columnWidths[31], holder.columnViews[3].getMeasuredWidth());
      }

      // hide the trend column if all teams share the same trend
      if (uniformTrend)
      {
        columnWidths[0] = 0;
        columnVisible[0] = false;
      }
    }


    /**
     * Holds the single title text of section, group and legend rows.
     */
    public static class GroupViewHolder extends ItemHolder
    {
      public TextView titleView;

      public GroupViewHolder(View itemView)
      {
        super(itemView);
        titleView = (TextView) UiUtils.findViewByName(itemView, "title");
      }
    }

    /**
     * Tile row views; columnViews[i] is the view tagged "colN" for each of the 30 columns of
     * columnKeys.
     */
    public static class TileViewHolder extends ItemHolder
    {
      public ImageView logo;
      public View background;
      public View[] columnViews;
      /**
       * Colour key for the text of this row; onBindViewHolder resets it on each bind because
       * holders are reused.
       */
      public String colourKey = "Selected";
      public View separator;

      public TileViewHolder(View itemView)
      {
        super(itemView);
        background = UiUtils.findViewByName(itemView, "background");
        logo = (ImageView) UiUtils.findViewByName(itemView, "logo");
        separator = UiUtils.findViewByName(itemView, "separatorline");
        List<View> dc = new ArrayList<View>();
        for (int i = 0; i < 30; i++)
        {
          dc.add(itemView.findViewWithTag("col"+i));
        }

        columnViews = dc.toArray(new View[]{});
      }
    }

    public static class LegendViewHolder extends GroupViewHolder
    {
      public LegendViewHolder(View itemView)
      {
        super(itemView);
      }
    }

    public static class SpacerViewHolder extends ItemHolder
    {
      public SpacerViewHolder(View itemView)
      {
        super(itemView);
      }
    }

    /**
     * Sets visibility, text colour and text of all 30 columns for one row; nameMode picks which
     * team name fills column 3. Columns without data are hidden here, and the caller may narrow
     * the set further.
     */
    public final void bindColumns(TileViewHolder holder, NestedDataMap team, int nameMode)
    {
      for (int i = 0; i < 30; i++)
      {
        View v = holder.columnViews[i];
        if (columnVisible[i])
        {
          v.setVisibility(View.VISIBLE);
          if (v instanceof TextView)
          {
            // The rank column uses the highlight colour when one is set; every other column uses
            // the row's colour key.
            String colourKey = i != 1 || highlightColour == null ? holder.colourKey : highlightColour;
            try
            {
              // The key is first looked up as a named colour resource; if that throws, it is
              // parsed as a literal colour such as "#FF0000", and only when both fail is it
              // logged.
              Integer value = UiUtils.getColorValue(context, colourKey);
              if (value != null)
                ((TextView)holder.columnViews[i]).setTextColor(value);
            }
            catch (Exception e)
            {
              try
              {
                ((TextView)holder.columnViews[i]).setTextColor(Color.parseColor(colourKey));
              }
              catch (Exception e1)
              {
                Logger.info("StandingsController", "can't set color '"+colourKey+"' for row#" + i);
              }
            }
            // An empty map is a header row, so each column shows its localised title
            // "Standings.Column.N" instead of data.
            if (team.size() == 0)
              UiUtils.setText(v, UiUtils.getString(context, "Standings.Column." + i));
            else if (i == 0)
            {
              String trend = team.getStringValue("ranking:trend");
              if ("up".equals(trend))
              {
                setTextValue(holder.columnViews[i], UiUtils.getString(context, "Arrow.Up"));
                Integer value = UiUtils.getColorValue(context, "fore_UpArrow");
                if (value != null)
                  ((TextView)holder.columnViews[i]).setTextColor(value);
              }
              else if ("down".equals(trend))
              {
                setTextValue(holder.columnViews[i], UiUtils.getString(context, "Arrow.Down"));
                Integer value = UiUtils.getColorValue(context, "fore_DownArrow");
                if (value != null)
                  ((TextView)holder.columnViews[i]).setTextColor(value);
              }
              else
              {
                // A bullet marks an unchanged or missing trend.
                setTextValue(holder.columnViews[i], "\u2022");
              }
            }
            else if (i == 3 && nameMode != 0)
              setMappedText(holder.columnViews[i], team, nameMode == 1 ? "team:shortname" : "team:name");
            else
              setMappedText(holder.columnViews[i], team, columnKeys[i]);
          }
        }
        else
        {
          v.setVisibility(View.GONE);
        }
      }
    }

    /**
     * Id of the group an item belongs to, falling back to its round id; findFirstId gives 0 when
     * neither is present.
     */
    public final int getGroupId(NestedDataMap item)
    {
      int result = findFirstId(item, new String[] {"group:id", "round:id" });

      return result;
    }

    public final int getParentGroupId(NestedDataMap item)
    {
      int result = findFirstId(item, new String[] {"parent_group:id", "round:id" });

      return result;
    }

    /**
     * Returns the first of the given fields that holds a long value, cut to int, or 0 when none
     * does or fields is null.
     */
    public final int findFirstId(NestedDataMap item, String[] fields)
    {
      if (fields != null)
      for (String field : fields)
      {
        Long gi = item.getLongValue(field);
        if (gi != null)
          return gi.intValue();
      }
      return 0;
    }

    /**
     * Example: "FF0000" becomes "#FF0000"; an empty string becomes "#", whose length of 1 turns it
     * into null, as does null itself.
     */
    public void setHighlightColour(String colour)
    {
      if (colour != null && !colour.startsWith("#"))
        colour = "#" + colour;
      highlightColour = colour == null || colour.length() <= 1 ? null : colour;
    }

    @Override
    public int getItemCount()
    {
      // Adds one spacer row plus one row per legend entry, but only when there is a legend.
      return super.getItemCount() + (colorLegend.size() == 0 ? 0 : colorLegend.size()+1);
    }

    @Override
    public int getItemViewType(int position)
    {
      // After the items comes the spacer at position items.size(), then legend entries; inside the
      // items, the "type" put by groupRows selects title rows and anything else is a tile.
      if (position > items.size())
        return 2; // legend
      else if (position == items.size())
        return 1;
      else
      {
        NestedDataMap item = getItem(position);
        Integer type = (Integer) item.get("type");
        return type == null ? 0 : type.intValue();
      }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder2, int position)
    {
      if (holder2 instanceof TileViewHolder)
      {
        // Team rows and empty header rows both come here; header rows have no team id.
        final NestedDataMap item = getItem(position);
        Logger.verbose("StandingsController", "line #"+position+", got " + item);
        TileViewHolder holder = (TileViewHolder) holder2;

        Long teamId = item.getLongValue("team:id");
        // Team rows always use "Selected" text, and header rows take the highlight colour when one
        // is set.
        holder.colourKey = teamId != null ? "Selected" : (highlightColour == null ? "Selected" : highlightColour);

        // A header row hides its separator but keeps its space; team rows use the divider colour,
        // overridden by the highlight colour.
        if (holder.separator != null)
        {
          if (teamId == null)
            holder.separator.setVisibility(View.INVISIBLE);
          else
          {
            Integer value = UiUtils.getColorValue(context, "divider");
            if (value != null)
              holder.separator.setBackgroundColor(value);
            if (highlightColour != null)
            {
              try
              {
                holder.separator.setBackgroundColor(Color.parseColor(highlightColour));
              }
              catch (Exception e)
              {
                Logger.info("StandingsController", "can't parse color: " + highlightColour);
              }
            }
            holder.separator.setVisibility(View.VISIBLE);
          }
        }

        // The logo is cleared before any loading, so a reused holder never shows the previous
        // team's image while the new one loads.
        holder.logo.setImageBitmap(null);
        holder.logo.setVisibility(columnDirty[2] ? View.VISIBLE : View.GONE);
        if (teamId == null)
        {
          holder.logo.setImageBitmap(null);
        }
        else
        {
          String trendColor = item.getStringValue("ranking:color");
          if (holder.background != null)
          {
            // Alternating line colours come first; a ranking colour of the team, then the live
            // match colour, override them in that order.
            Integer value = UiUtils.getColorValue(context, (position %2)==0 ? "back_LineEven" : "back_LineOdd");
            if (value != null)
              holder.background.setBackgroundColor(value);
            if (trendColor != null && trendColor.length() > 0)
            {
              try
              {
                holder.background.setBackgroundColor(Color.parseColor(trendColor));
              }
              catch (Exception e)
              {
                Logger.info("StandingsController", "can't parse color: " + trendColor);
              }
            }
          }

          // While a match is live, both of its teams are marked with the live background and
          // highlighted text.
          if (liveMatch && (teamId.equals(match.get("team:id:home")) || teamId.equals(match.get("team:id:away"))))
          {
            Integer value = UiUtils.getColorValue(context, "back_MatchLive");
            if (holder.background != null && value != null)
            {
              holder.background.setBackgroundColor(value);
            }
            holder.colourKey = "fore_Highlight";
          }
          loadImageWithOptions(holder.logo, "team", ImageLoader.ImageSize.SMALL, item, "team:id", noLogoDrawable, null);
        }

        // bindColumns hides columns without data; the loop below then shows exactly the columns
        // updateColumns chose. The name column gets no minimum width, since its width changes with
        // the name mode.
        bindColumns(holder, item, verboseState);
        for (int i = 0; i < 30; i++)
        {
          if (columnDirty[i])
          {
            int minWidth = i == 3 ? 0 : columnWidths[i];
            holder.columnViews[i].setVisibility(View.VISIBLE);
            holder.columnViews[i].setMinimumWidth(minWidth);
          }
          else
          {
            holder.columnViews[i].setVisibility(View.GONE);
          }
        }

        View.OnClickListener listener = new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            ViewFramework.sendShowEvent(StandingsAdapter.getAppContext(StandingsAdapter.this), "team", teamId);
          }
        };
        holder.itemView.setOnClickListener(listener);
      }
      else if (holder2 instanceof GroupViewHolder)
      {
        String text;
        if (holder2 instanceof LegendViewHolder)
        {
          // Legend entries begin one position after the spacer, hence the extra minus one.
          text = colorLegend.get(position - items.size() - 1);
          // Splits an entry built in setItems into its colour and its comment; an entry without a
          // newline is shown as it stands.
          String[] details = text.split("\n");
          if (details.length > 1)
          {
            try
            {
              ((GroupViewHolder)holder2).titleView.setBackgroundColor(Color.parseColor(details[0]));
            }
            catch (Exception e)
            {
              Logger.info("StandingsController", "can't parse color: " + details[0]);
            }
            text = details[1];
          }
        }
        else
        {
          final NestedDataMap item = getItem(position);
          text = item.getStringValue("title");
        }
        UiUtils.setText(((GroupViewHolder)holder2).titleView, text);
      }
    }

    @Override
    public @NonNull
    ItemHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                  int viewType)
    {
      ItemHolder result;
      // View types: 3 for section titles, 4 for group titles, 1 for the spacer, 2 for legend rows,
      // anything else for team and header tiles.
      switch (viewType)
      {
        case 3:
          result = new GroupViewHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_standings_section"), parent, false));
          break;
        case 4:
          result = new GroupViewHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_standings_group"), parent, false));
          break;
        case 1:
          // The spacer reuses the tile layout but binds no data, since onBindViewHolder handles
          // only tile and title holders.
          result = new SpacerViewHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_standings_tile"), parent, false));
          break;
        case 2:
          result = new LegendViewHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_standings_legend"), parent, false));
          break;
        default:
          result = new TileViewHolder(inflater.inflate(UiUtils.getLayoutId(context, "content_standings_tile"), parent, false));
      }

      return result;
    }

    /**
     * Returns the items with title rows inserted before each run that shares a parent group id,
     * and before each run that shares a group id. Every new group also gets an empty header row,
     * so its columns are labelled again.
     */
    public final List<NestedDataMap> groupRows(List<NestedDataMap> items)
    {
      List<NestedDataMap> result = new ArrayList<>();
      Integer pgi = null;
      Integer gi = null;
      for (NestedDataMap item : items)
      {
        // insert parent group title
        int pgitem = getParentGroupId(item);
        // Items must arrive sorted by parent group and group; a group that shows up again later
        // gets another set of title rows.
        if (pgi == null || pgi != pgitem)
        {
          NestedDataMap ngroup = new NestedDataMap();
          ngroup.put("type", 3);
          ngroup.put("idref", pgitem);
          String name = item.getStringValue("parent_group:name");
          // Falls back to the round name, and to "?" when both names are missing.
          if (name == null || name.length() == 0)
            name = item.getStringValue("round:name");
          if (name == null)
            name = "?";
          ngroup.put("title", name);
          result.add(ngroup);
          pgi = pgitem;
        }

        // insert group header
        int groupItem = getGroupId(item);
        if (gi == null || gi != groupItem)
        {
          // only add group header if group != parent
          if (groupItem != pgitem)
          {
            NestedDataMap ngroup = new NestedDataMap();
            ngroup.put("type", 4);
            ngroup.put("idref", groupItem);
            ngroup.put("title", "" + item.get("group:name"));
            result.add(ngroup);
          }
          result.add(new NestedDataMap());
          gi = groupItem;
        }


        result.add(item);
      }

      return result;
    }


    /**
     * Prepares a new item list; the order matters, because columnVisible must be known before
     * measureColumns, and the rows must be final before they are measured and handed to the base
     * adapter.
     */
    @Override
    public void setItems(List<NestedDataMap> items)
    {
      // A column counts as visible when any item has a non-null value for its key.
      for (int i = 0; i < columnVisible.length; i++)
      {
        columnVisible[i] = false;
        if (items != null)
        for (int j = 0; j < items.size(); j++)
        {
          if (items.get(j).get(columnKeys[i]) != null)
          {
            columnVisible[i] = true;
            break;
          }
        }
      }

      if (items == null)
        items = new ArrayList<>();

      colorLegend.clear();
      groupIds.clear();
      for (NestedDataMap item : items)
      {
        String color = item.getStringValue("ranking:color");
        String comment = item.getStringValue("round_marker:comment");
        if (color != null && comment != null)
        {
          String legend = color + "\n" +comment;
          if (! colorLegend.contains(legend))
            colorLegend.add(legend);
        }
        int gi = getParentGroupId(item);
        groupIds.add(gi);
      }

      // A single parent group needs no titles, just one empty header row at the top, which is
      // added into the given list itself.
      if (groupIds.size() > 1)
      {
        items = groupRows(items);
      }
      else
      {
        groupIds.clear();
        items.add(0, new NestedDataMap());
      }

      measureColumns(items);
      super.setItems(items);
    }
  }

  /**
   * Builds the adapter and the refresh receiver, then optionally replaces the default column order
   * with one read from a string resource.
   */
  public StandingsController(String competitionId, Context context, LayoutInflater inflater, boolean liveMatch)
  {
    super(context, inflater, "ranking:competition:round_matchday");
    this.competitionId = competitionId;
    seasonKey = "season:list:ranking";
    roundKey = "round:list:ranking";
    adapter = new StandingsAdapter(inflater, 0, liveMatch);
    // On a ranking update broadcast, trackView runs again on the UI thread.
    refreshReceiver2 = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        UiUtils.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            StandingsController.this.trackView();
          }
        });
      }
    };

    String prios = UiUtils.getString(context, "Standings.ColumnPrios");
    // A lookup that returns the key itself counts as no override; the value must be a JSON array
    // of arrays of column indexes, such as [[3],[26],[1]].
    if (prios != null && !prios.equals("Standings.ColumnPrios"))
    {
      try
      {
        JSONArray priosArray = new JSONArray(prios);
        List<List<Integer>> newPrios = new ArrayList<>();
        for (int i = 0; i < priosArray.length(); i++)
        {
          List<Integer> row = new ArrayList<>();
          JSONArray rowArray = (JSONArray) priosArray.get(i);
          for (int j = 0; j < rowArray.length(); j++)
          {
            row.add((Integer) rowArray.get(j));
          }
          newPrios.add(row);
        }
        ((StandingsAdapter) adapter).columnPriorities = newPrios;
        Logger.info("StandingsController", "did set new column prios: " + newPrios);
      }
      catch (JSONException e)
      {
        // On a parse error the default priorities stay in place.
        Logger.errorWithCause("StandingsController", "can't parse column prios " + prios, e);
      }
    }
  }

  /**
   * When false, collectRefreshKeys asks for a refresh only while no section query is cached for
   * this view.
   */
  public boolean showTeams = true;
  public final String competitionId;
  public final BroadcastReceiver refreshReceiver2;

  @Override
  public void onRoundSelected(final NestedDataMap round)
  {
    refreshFor(round);
  }

  @Override
  public void release()
  {
    // After the base release, the ranking update receiver is registered, only on the first call.
    super.release();
    if (! receiverRegistered)
    {
      registerObserver(refreshReceiver2, new String[] { BackgroundWorker.updatedAction("ranking") });
      receiverRegistered = true;
    }
  }

  @Override
  public View createView(CompassButtonBar compass)
  {
    View result = super.inflateView(UiUtils.getLayoutId(context, competitionId), "grid", compass);

    // Each layout change passes the new width to updateColumns, which does nothing visible unless
    // the set of columns that fit changes.
    recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
    {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
      {
        if (StandingsController.getAdapterCopy(StandingsController.this) != null)
        {
          ((StandingsAdapter) StandingsController.getAdapter(StandingsController.this)).updateColumns(right - left);
        }
      }
    });

    // Stores the list view so that updateColumns can request a new layout after changing the
    // columns.
    StandingsAdapter.setRootView((StandingsAdapter) adapter, recyclerView);
    bindViews(result);
    return result;
  }

  @Override
  public String[] collectRefreshKeys(Context context)
  {
    boolean shouldRefresh = true;
    if (!showTeams)
    {
      // A cached section query for this view and name means no refresh is needed, so null is
      // passed in place of the key.
      String element = DatabaseCache.getInstance(context).getSectionQuery(model.getLongValue("view:id"), getViewName());
      shouldRefresh = element == null;
    }
    return expandObjectTypes(new String[] { shouldRefresh ? "ranking:competition:round_matchday" : null });
  }

  @Override
  public void trackView()
  {
    // The match model and the competition's highlight colour must be in the adapter before the
    // base trackView, so that rows bound afterwards use them.
    StandingsAdapter.setMatch((StandingsAdapter) adapter, model);
    ((StandingsAdapter) adapter).setHighlightColour((String) UiUtils.getCompetitionMeta(context, model.getLongValue("competition:id"), "colour"));
    super.trackView();
    getTracker().startTimers(new String[] {"competition.ranking.refresh"}, model);
  }


  /**
   * Both accessors return the same adapter field.
   */
  public static ItemListAdapter getAdapterCopy(StandingsController x)
  {
    return x.adapter;
  }
  public static ItemListAdapter getAdapter(StandingsController x)
  {
    return x.adapter;
  }
}
