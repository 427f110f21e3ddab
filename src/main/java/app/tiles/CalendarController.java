/*
 * Shows a race calendar as a recycler list grouped by competition. setItems turns a flat list of
 * entries into a header row, then, for each run of consecutive entries sharing a competition id, a
 * generated summary row followed by those entries. One Boolean per section in expandedFlags
 * decides whether that section's entries get view type 2 (race row) or 3 (empty placeholder), and
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read this same position layout.
 * Tapping a summary row or its toggle flips the section flag and asks the list view for a new
 * layout, while tapping a race row broadcasts its match id.
 */
package app.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.compass.CompassButtonBar;
import app.controller.ItemListAdapter;
import app.controller.RecyclerController;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.UiUtils;

import lombok.SneakyThrows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

  public class CalendarController extends RecyclerController {

    public SportType sportType;

    public CalendarController(Context context, LayoutInflater inflater) {
      super(context, inflater, "calendar:race");
      // The adapter is built here before any view exists; it is given the tile layout id, and its
      // parentView stays null until createView runs.
      adapter = new CalendarAdapter(inflater, UiUtils.getLayoutId(context, "content_calendar_tile"));
    }

    @Override
    public View createView(CompassButtonBar compassBar) {
      View view = super.inflateView(UiUtils.getLayoutId(context, "content_calendar"), "grid", compassBar);
      ((CalendarAdapter) adapter).parentView = recyclerView;
      return view;
    }

    public static class CalendarAdapter extends ItemListAdapter {

      /**
       * The raw list last passed to setItems; the adapter's own item list is the expanded one
       * built from it.
       */
      private List<NestedDataMap> entries;
      /**
       * Indexed by the section number stored in each entry's "section" key; true means that
       * section's entries render as race rows. It is cleared and rebuilt on every setItems call.
       */
      private final List<Boolean> expandedFlags = new ArrayList<>();
      public View parentView;

      public CalendarAdapter(LayoutInflater inflater, int viewId) {
        super(inflater, viewId);
      }

      @SneakyThrows
      private void appendSection(List<NestedDataMap> allItems, List<NestedDataMap> section) {
        if (section != null && section.size() != 0) {
          // The copy carries the last entry's "section" index and data, so the summary row binds
          // the last race's date and winner.
          NestedDataMap sectionEntry = (NestedDataMap) section.get(section.size() - 1).clone();
          sectionEntry.put("generated", true);
          section.add(0, sectionEntry);
          allItems.addAll(section);
          section.clear();
        }
      }

      @Override
      public int getItemViewType(int position) {
        if (position == 0)
          return 0;
        if (getItem(position).containsKey("generated"))
          return 1;
        int section =((Integer) getItem(position).get("section"));
        return expandedFlags.get(section) ? 2 : 3;
      }

      @Override
      public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        NestedDataMap item = getItem(position);
        if (holder instanceof EntryViewHolder) {
          CalendarController.CalendarAdapter.HeaderViewHolder calendarHolder = (CalendarController.CalendarAdapter.HeaderViewHolder) holder;
          String date = item.getStringValue("match:start");
          // Race rows get a long German date with weekday, day, month name, year and time; summary
          // rows get a short day.month.year form.
          String format = holder instanceof RaceViewHolder
              ? "EEEE, dd. MMMM yyyy 'um' HH:mm" : "dd.MM.yy";
          try {
            // If parsing or formatting fails, the failure is logged and the raw start string is
            // shown unchanged.
            date = new SimpleDateFormat(format, Locale.GERMANY).format(UiUtils.newDateTimeFormat().parse(date));
          } catch (Exception e) {
            Logger.fatalWithCause("CalendarController", "can't parse date " + date, e);
          }
          UiUtils.setText(calendarHolder.dateView, date);
          setMappedText(calendarHolder.winnerView, item, "person:lastname");
          // The section index captured here is the one setItems stored, so both listeners below
          // update the flag of this row's own section.
          final Integer section = (Integer) item.get("section");
          if (calendarHolder.showSectionToggle != null) {
            // detach the listener of a recycled holder before restoring the state
            calendarHolder.showSectionToggle.setOnCheckedChangeListener(null);
            calendarHolder.showSectionToggle.setChecked(expandedFlags.get(section));
            calendarHolder.showSectionToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Changing the toggle writes the flag the row types are read from, then asks the
                // recycler view for a new layout.
                expandedFlags.set(section, checked);
                parentView.requestLayout();
              }
            });
          }
          if (holder instanceof RaceViewHolder) {
            RaceViewHolder raceViewHolder = (RaceViewHolder) holder;
            setMappedText(raceViewHolder.nameView, item, "round:name");
            // Race rows alternate background colours by the parity of their adapter position; the
            // colour is only applied when the named colour resolves.
            Integer backgroundNumber = UiUtils.getColorValue(context, position % 2 == 0 ? "back_LineEven" : "back_LineOdd");
            if (backgroundNumber != null) {
              View itemView = calendarHolder.itemView;
              itemView.setBackgroundColor(backgroundNumber);
            }
            // handle click on entry via its match id
            final Long matchId = item.getLongValue("match:id");
            // Without a match id the listener is null, which also clears a listener left on a
            // recycled holder.
            View.OnClickListener onClickListener = matchId == null ? null : new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent("BROADCAST_SHOW_MATCH");
                intent.putExtra("idref", matchId);
                // send this broadcast synchronously
                LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
              }
            };
            ((EntryViewHolder) holder).itemView.setOnClickListener(onClickListener);
          } else {
            // Summary rows show the competition name and country flag, and applyMatchColors
            // receives the item together with the names of the three text views.
            setMappedText(calendarHolder.nameView, item, "competition:name");
            loadImageSimple(calendarHolder.flagView, "country",
                ImageLoader.ImageSize.SMALL, item, "competition:country_id");
            UiUtils.applyMatchColors(context, ((EntryViewHolder) holder).itemView, item,
                new String[]{"name", "date", "winner"});
            // Handle toggle of competitions by user click
            ((EntryViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Tapping the whole summary row flips the same flag as the toggle; the toggle
                // itself only shows the new state once the row is bound again.
                expandedFlags.set(section, ! expandedFlags.get(section));
                parentView.requestLayout();
              }
            });
          }
        } else if (holder instanceof HeaderViewHolder) {
          CalendarController.CalendarAdapter.HeaderViewHolder calendarHolder = (CalendarController.CalendarAdapter.HeaderViewHolder) holder;
          // The header uses its own caption background and three localized caption strings instead
          // of data, and clears any flag bitmap left from recycling.
          Integer backgroundColor = UiUtils.getColorValue(context, "calendar_caption_back");
          if (backgroundColor != null) {
            View itemView = calendarHolder.itemView;
            itemView.setBackgroundColor(backgroundColor);
          }
          calendarHolder.flagView.setImageBitmap(null);
          UiUtils.setText(calendarHolder.nameView, UiUtils.getString(context, "Calendar.Caption.1"));
          UiUtils.setText(calendarHolder.dateView, UiUtils.getString(context, "Calendar.Caption.2"));
          UiUtils.setText(calendarHolder.winnerView, UiUtils.getString(context, "Calendar.Caption.3"));
          // INVISIBLE rather than GONE keeps the toggle's space, so the header's other views stay
          // where they sit in summary rows built from the same tile layout.
          calendarHolder.showSectionToggle.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public @NonNull
      ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 share the tile layout and differ only in holder class, which steers
        // binding; type 2 uses the race layout; the only other type getItemViewType returns, 3,
        // gets the empty tile with a plain holder.
        switch (viewType) {
          case 0: {
            CalendarController.CalendarAdapter.HeaderViewHolder headerViewHolder = new CalendarController.CalendarAdapter.HeaderViewHolder
                (inflater.inflate(UiUtils.getLayoutId(context, "content_calendar_tile"), parent, false));
            return headerViewHolder;
          }
          case 1: {
            CalendarController.CalendarAdapter.EntryViewHolder entryViewHolder = new CalendarController.CalendarAdapter.EntryViewHolder
                (inflater.inflate(UiUtils.getLayoutId(context, "content_calendar_tile"), parent, false));
            return entryViewHolder;
          }
          case 2: {
            CalendarController.CalendarAdapter.RaceViewHolder raceViewHolder = new CalendarController.CalendarAdapter.RaceViewHolder
                (inflater.inflate(UiUtils.getLayoutId(context, "content_calendar_tile_race"), parent, false));
            return raceViewHolder;
          }
          default:
            return new ItemHolder
                (inflater.inflate(UiUtils.getLayoutId(context, "content_tile_empty"), parent, false));
        }
      }

      @Override
      public void setItems(List<NestedDataMap> items) {
        this.entries = items;
        this.expandedFlags.clear();
        List<NestedDataMap> allItems = new ArrayList<>();
        allItems.add(new NestedDataMap());
        // the section whose race is closest to now is expanded initially
        int bestSectionIndex = - 1;
        if (entries != null) {
          // Starting at -1 means the first entry with any other id opens section 0.
          long lastSection = -1;
          double leastDaysToNow = -1;
          List<NestedDataMap> section = new ArrayList<>();
          int sectionIndex = -1;
          for (NestedDataMap item : entries) {
            Long competitionId = item.getLongValue("competition:id");
            if (competitionId != null) {
              // A Long compared with a long is unboxed, so this is a numeric comparison; the
              // previous section is closed before the index grows, so its entries keep the old
              // index.
              if (competitionId != lastSection) {
                appendSection(allItems, section);
                sectionIndex++;
                expandedFlags.add(false);
                lastSection = competitionId;
              }
              item.put("section", sectionIndex);
              section.add(item);
              String matchDate = item.getStringValue("match:start");
              try {
                // compute the days to now and compare this to the least possible
                double daysToNow = Math.abs(UiUtils.newDateTimeFormat().parse(matchDate).getTime() -
                    System.currentTimeMillis()) / (3600 * 24 * 1000.0);
                // The millisecond difference is divided by 86,400,000, so a race 36 hours away
                // gives 1.5 days. The first parsed date sets the minimum, and because the
                // comparison is strict a tie keeps the earlier section.
                if (leastDaysToNow < 0 || daysToNow < leastDaysToNow) {
                  leastDaysToNow = daysToNow;
                  bestSectionIndex = sectionIndex;
                }
              } catch (Exception e) {
                // An unparsable start date is only logged; the entry stays in the list but cannot
                // choose the expanded section.
                Logger.warnWithCause("CalendarController", "can't parse start date " + matchDate, e);
              }
            }
          }
          // Flushes the last open section, which the loop never closes itself.
          appendSection(allItems, section);
        }
        // With no entries or no parsable dates, every section stays collapsed.
        if (bestSectionIndex >= 0)
         expandedFlags.set(bestSectionIndex, true);
        super.setItems(allItems);
      }

      /**
       * Holds the five views of the shared tile layout, looked up by name. The subclasses add no
       * fields and exist only so that the instanceof checks in onBindViewHolder can tell row kinds
       * apart.
       */
      public static class HeaderViewHolder extends ItemHolder {

        public final ImageView flagView;
        public final TextView nameView;
        public final TextView dateView;
        public final TextView winnerView;
        public final ToggleButton showSectionToggle;

        public HeaderViewHolder(View view) {
          super(view);
          flagView = (ImageView) UiUtils.findViewByName(view, "flag");
          nameView = (TextView) UiUtils.findViewByName(view, "name");
          dateView = (TextView) UiUtils.findViewByName(view, "date");
          winnerView = (TextView) UiUtils.findViewByName(view, "winner");
          showSectionToggle = (ToggleButton) UiUtils.findViewByName(view,  "showSection");
        }
      }

      public static class EntryViewHolder extends HeaderViewHolder {
        public EntryViewHolder(View view) {
          super(view);
        }
      }

      /**
       * Extending EntryViewHolder makes race rows pass the entry check too, so they get the date,
       * winner and toggle binding before their own race-specific part.
       */
      public static class RaceViewHolder extends EntryViewHolder {
        public RaceViewHolder(View view) {
          super(view);
        }
      }
    }

    public enum SportType {
      Motor, Cyclist, Winter
    }
  }
