/*
 * Shows matches as a scrolling calendar of week rows, with a month picker and a season picker
 * above. filterEntries finds the earliest season start and latest season end among the matches,
 * builds one row per locale week between them, and posts the month list to the UI thread for the
 * month picker. buildWeekRow lays each week's matches into a seven-column grid, using empty
 * spacers so that each match sits under its days. WeekRowAdapter shows one row per week and gives
 * each row a MatchTileAdapter, whose span lookup reads the spans that buildWeekRow wrote.
 * createView stores the header area and the base tile height that the picker bindings and
 * trackView's height scaling read later, so it is expected to run before them.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.ViewFramework;
import app.match.view.AutoColumnRecyclerView;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import lombok.SneakyThrows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarViewController
        extends AutoColumnController
{
    /**
     * Layout name of the whole screen, and also the prefix that WeekRowAdapter uses to build the
     * names of the week row layouts.
     */
    private final String layoutPrefix;

    /** the view holding the month navigation */
    private View headerArea;

    /** the month navigation */
    private SelectorControl monthPicker;

    /** season picker switch mode, read from the "fastswitch" parameter */
    private boolean fastSwitch = false;

    /** base tile height (row height), updated from view during createView */
    private int baseTileHeight = 40;

    /**
     * create a calendar view controller; the week row layouts are looked up as layoutPrefix+"_"+item type.
     * @param context
     * @param inflater
     */
    public CalendarViewController(String layoutPrefix, Context context, LayoutInflater inflater) {
        super(context, inflater);
        // The adapter receives the prefix as an argument because the field is assigned only after
        // this line.
        adapter=new WeekRowAdapter(layoutPrefix, inflater);

        this.layoutPrefix=layoutPrefix;
    }

    /**
     * adjust min/max tile heights from the "main" parameters, which will affect the size of the display. Also load the current "fastswitch" season navigation type.
     */
    @Override
    public void trackView() {
        super.trackView();

        // The multipliers scale baseTileHeight, not the current tile height, so repeated trackView
        // calls do not compound. baseTileHeight holds the layout's value only after createView has
        // run; before that it is the default 40.
        queryEntities("main", (params, result) -> {
            String valStr;
            float mult;

            valStr=CollectionUtils.findParamValue(params, "min");
            if (valStr != null) {
                mult=Float.parseFloat(valStr);

                if (recyclerView instanceof AutoColumnRecyclerView) {
                    // Example: a min value of 1.5 with a base height of 40 gives a minimum tile
                    // height of 60.
                    int height = (int) (mult * baseTileHeight);
                    ((AutoColumnRecyclerView) recyclerView).setMinTileHeight(height);
                }
            }

            valStr=CollectionUtils.findParamValue(params, "max");
            if (valStr != null) {
                // The max value is offset by one and pins both bounds to the same height, which
                // overrides the min setting above. For example, max 1 with base 40 fixes tiles at
                // 80.
                mult=Float.parseFloat(valStr)+1;

                if (recyclerView instanceof AutoColumnRecyclerView) {
                    ((AutoColumnRecyclerView) recyclerView).setMinTileHeight((int) (mult * baseTileHeight));
                    ((AutoColumnRecyclerView) recyclerView).setMaxTileHeight((int) (mult * baseTileHeight));
                }
            }
        });

        queryEntities("seasonpicker", (params, result) -> {
            // fastSwitch is set before the picker is bound, because bindSeasonPicker reads it for
            // arrow visibility and for the selection mode.
            setFastSwitch(CollectionUtils.containsElement(params, "fastswitch"));
            UiUtils.runOnUiThread(() -> {
                bindSeasonPicker(result);
            });
        });

    }

    /**
     * collect the time range for the match entries, call buildMonthItems and transform the matches into a week list for display
     * @param matches the list of matches with season attributes
     * @return the calculated display entities
     */
    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> matches) {
        String lastDisplay=null;
        List<NestedDataMap> weekList=new ArrayList<>();
        List<NestedDataMap> weekMatches;
        String currentDisplay;
        NestedDataMap currentWeek;
        List<NestedDataMap> weekLine;

        Date minDate=null;
        Date maxDate=null;
        Date currentDate;
        Date weekStartDate;

        // First pass: finds the earliest parseable season start and the latest parseable season
        // end. Dates that do not parse are ignored when building the range.
        if (matches != null) {
            for (NestedDataMap match : matches) {
                currentDate = UiUtils.parseDate(match.getStringValue("season:start"));
                if (currentDate != null && (minDate == null || currentDate.before(minDate)))
                    minDate = currentDate;

                currentDate = UiUtils.parseDate(match.getStringValue("season:end"));
                if (currentDate != null && (maxDate == null || currentDate.after(maxDate)))
                    maxDate = currentDate;
            }
        }

        // Called even when no dates were found, so the month picker is then rebound with an empty
        // list and hidden.
        buildMonthItems(minDate, maxDate);

        if (minDate != null && maxDate != null) {
            currentDate = minDate;
            // Steps six days at a time so that no week is skipped; a week reached twice in a row
            // gives the same key and is dropped by the lastDisplay check. When a step would pass
            // maxDate, currentDate is clamped to maxDate once so the last week is still visited.
            // Example: from Monday the 1st to Friday the 12th the dates visited are the 1st, 7th
            // and 12th, which gives two rows.
            while (!currentDate.after(maxDate)) {
                currentDisplay = formatWeekKey(currentDate);
                if (currentDisplay != null && !currentDisplay.equals(lastDisplay)) {
                    currentWeek = new NestedDataMap();
                    currentWeek.put("select:display", currentDisplay);
                    currentWeek.put("display:type", "week");

                    // Row dates come from the start of the locale week, not from currentDate, so
                    // every row covers the same seven weekdays, ending six days after the start.
                    weekStartDate = startOfWeek(currentDate);
                    if (weekStartDate != null) {
                        currentWeek.put("season:start", weekStartDate);
                        currentWeek.put("season:end", new Date(weekStartDate.getTime() + 6 * 24 * 3600 * 1000));

                        // Matches are chosen by week key, then placed in columns relative to the
                        // week start.
                        weekMatches = filterMatchesForWeek(matches, currentDisplay);
                        weekLine = buildWeekRow(weekStartDate, weekMatches);
                        currentWeek.put("matches", weekLine);
                    }

                    weekList.add(currentWeek);
                    lastDisplay = currentDisplay;
                }
                Date nextDate = new Date(currentDate.getTime() + 6 * 24 * 3600 * 1000);
                currentDate = (currentDate.before(maxDate) && nextDate.after(maxDate)) ? maxDate : nextDate;
            }
        }

        return weekList;
    }

    /**
     * Builds one month picker entry for each run of dates that share a month name. Binding is
     * posted to the UI thread because it touches views.
     */
    void buildMonthItems(Date minDate, Date maxDate) {
        List<NestedDataMap> monthList=new ArrayList<>();
        NestedDataMap monthItem;
        Date currentDate;
        String currentDisplay, lastDisplay=null;

        if (minDate != null && maxDate != null) {
            currentDate = minDate;
            while (!currentDate.after(maxDate)) {
                currentDisplay = formatMonth(currentDate);
                if (currentDisplay != null && !currentDisplay.equals(lastDisplay)) {
                    monthItem = new NestedDataMap();
                    monthItem.put("select:display", currentDisplay);
                    monthList.add(monthItem);
                    lastDisplay = currentDisplay;
                }
                // A 28-day step cannot jump over a month, since every month has at least 28 days,
                // and the clamp to maxDate makes sure the final month is reached. Month names
                // carry no year, so only consecutive repeats are merged.
                Date nextDate = new Date(currentDate.getTime() + 28L * 24 * 3600 * 1000);
                currentDate = (currentDate.before(maxDate) && nextDate.after(maxDate)) ? maxDate : nextDate;
            }
        }
        UiUtils.runOnUiThread(() -> {
            bindMonthPicker(monthList);
        });
    }

    /**
     * Spacer item covering the given number of day columns; MatchTileAdapter gives it the empty
     * view type and reads its span.
     */
    private NestedDataMap createEmptySpan(int days) {
        NestedDataMap result=new NestedDataMap();
        result.put("display:type", "empty");
        result.put("span", days);
        return result;
    }

    /**
     * split list of matches for day view
     */
    @SneakyThrows
    private List<NestedDataMap> buildWeekRow(Date weekStartDate, List<NestedDataMap> weekMatches) {
        List<NestedDataMap> result;
        NestedDataMap currentMatch;
        int matchStartDay, matchEndDay, matchOffset;
        // Counts the columns already used in the current seven-column grid line, from 0 to 6.
        int weekFilledDay=0;
        Date matchDate;

        result=new ArrayList<>();

        for (NestedDataMap match : weekMatches) {
            matchDate = UiUtils.parseDate(match.getStringValue("season:start"));
            // Day offsets are clamped to the week, so a match that started earlier begins at
            // column 0 and one that ends later stops at column 6. A missing start or end stretches
            // the match to that edge of the week.
            if (matchDate == null)
                matchStartDay = 0;
            else
                matchStartDay = Math.max(0, UiUtils.daysBetween(weekStartDate, matchDate));

            matchDate = UiUtils.parseDate(match.getStringValue("season:end"));
            if (matchDate == null)
                matchEndDay = 6;
            else
                matchEndDay = Math.min(6, UiUtils.daysBetween(weekStartDate, matchDate));

            // the match starts before the filled part: pad the row and start a new one
            if (matchStartDay < weekFilledDay) {
                result.add(createEmptySpan(7-weekFilledDay));

                weekFilledDay = 0;
            }
            // fill the existing row
            if (matchStartDay > weekFilledDay) {
                result.add(createEmptySpan(matchStartDay-weekFilledDay));

                weekFilledDay=matchStartDay;
            }

            // Each week writes its own span onto a clone rather than onto the listed match.
            currentMatch = (NestedDataMap) match.clone();
            // Example: a match on days 0 to 2 spans 3 and leaves filled at 3. A following match on
            // days 1 to 3 first pads that line with a spacer of 4, then starts the next line with
            // a spacer of 1 and the match spanning 3, leaving filled at 4.
            matchOffset = matchEndDay - matchStartDay+1;
            currentMatch.put("span", matchOffset);
            result.add(currentMatch);
            // The modulo resets to 0 when a match fills the line up to column 6, so the next item
            // starts a new grid line.
            weekFilledDay = (weekFilledDay + matchOffset) % 7;
        }

        return result;
    }

    /**
     * Week keys are zero-padded year-week strings, so string order follows date order. A match is
     * kept if it starts or ends in this week, or if its start and end keys fall on opposite sides
     * of it. Matches with an unparseable start or end are dropped.
     */
    private List<NestedDataMap> filterMatchesForWeek(List<NestedDataMap> matches, String currentDisplay) {
        List<NestedDataMap> result;
        result=new ArrayList<>();

        String matchStart, matchEnd;
        int matchStartComp, matchEndComp;
        for (NestedDataMap match : matches) {
            matchStart = formatWeekKey(UiUtils.parseDate(match.getStringValue("season:start")));
            matchEnd = formatWeekKey(UiUtils.parseDate(match.getStringValue("season:end")));
            if (matchStart != null && matchEnd != null) {
                matchStartComp = matchStart.compareTo(currentDisplay);
                matchEndComp = matchEnd.compareTo(currentDisplay);
                if (matchStartComp == 0 || matchEndComp == 0 || Integer.signum(matchStartComp) != Integer.signum(matchEndComp))
                    result.add(match);
            }
        }

        return result;
    }

    /**
     * format date as a season "Month" entry
     * @param date
     * @return
     */
    private String formatMonth(Date date) {
        if (date != null) {
            // Full month name in the default locale, without a year; the result is null for a null
            // date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
            return dateFormat.format(date);
        }

        return null;
    }

    /**
     * create a week display key for date
     * @param date
     * @return
     */
    private String formatWeekKey(Date date) {
        String result;

        if (date != null) {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTime(date);
            int week = cal.get(Calendar.WEEK_OF_YEAR);
            int year = cal.get(Calendar.YEAR);
            // Week numbers follow the default locale's Calendar rules, and near the new year a
            // week can belong to the adjacent year, so the year is shifted to match. A
            // late-December date in week 1 counts for the next year; an early-January date in week
            // 51 or above counts for the previous year. Example: a December date of year Y in week
            // 1 gives the key (Y+1)-01.
            if (cal.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1)
                year++;
            else if (cal.get(Calendar.MONTH) == Calendar.JANUARY && week > 50)
                year--;
            result = String.format(Locale.getDefault(), "%04d-%02d", year, week);
        }
        else result=null;

        return result;
    }

    /**
     * Must run on the UI thread, and does nothing until createView has set headerArea. Each call
     * replaces the previous SelectorControl and starts at the first month, or at null when the
     * list is empty.
     */
    private void bindMonthPicker(List<NestedDataMap> items) {
        if (headerArea != null && items != null) {
            String selectDisplay = (items.size() > 0) ? items.get(0).getStringValue("select:display") : null;
            View monthPickerRoot=headerArea.findViewById(UiUtils.getViewId(headerArea, "month_picker"));

            View prevButton=UiUtils.findViewByName(monthPickerRoot, "btn_prev");
            View nextButton=UiUtils.findViewByName(monthPickerRoot, "btn_next");

            // The month arrows are always enabled, unlike the season picker, where fastSwitch
            // decides.
            UiUtils.setNavigationVisibility(true, prevButton, nextButton, items, selectDisplay);

            monthPicker=new SelectorControl(monthPickerRoot);
            monthPicker.setItems(items);
            monthPicker.setParameters("Title.Month", "Message.Month");
            monthPicker.setDisplay(selectDisplay, true);

            // for picking a month, modify the scroll position
            monthPicker.selectionListener = (display) -> {
                RecyclerView.LayoutManager layoutManager = (recyclerView==null) ? null : recyclerView.getLayoutManager();
                if (layoutManager != null && adapter != null) {
                    NestedDataMap entity;
                    Date weekEnd;

                    for (int c = 0; c < adapter.getItemCount(); c++) {
                        entity = (NestedDataMap) adapter.getItems().get(c);
                        weekEnd = (Date) ((entity==null) ? null : entity.get("season:end"));
                        if (weekEnd != null && display.equals(formatMonth(weekEnd))) {
                            layoutManager.scrollToPosition(c);
                            break;
                        }
                    }
                }
            };

            // Hidden when the date range produced no months.
            monthPickerRoot.setVisibility((items.size() == 0) ? View.GONE : View.VISIBLE);
        }
    }

    private void bindSeasonPicker(List<NestedDataMap> items) {
        if (headerArea != null && items != null ) {
            View seasonPickerRoot=headerArea.findViewById(UiUtils.getViewId(headerArea, "season_picker"));
            SelectorControl seasonPicker;
            // The preselected season is taken from the items themselves. fastSwitch decides both
            // whether the arrows are shown and the mode passed to setDisplay.
            String selectDisplay = SelectorControl.findActiveDisplay(items);

            View prevButton=UiUtils.findViewByName(seasonPickerRoot, "btn_prev");
            View nextButton=UiUtils.findViewByName(seasonPickerRoot, "btn_next");

            UiUtils.setNavigationVisibility(fastSwitch, prevButton, nextButton, items, selectDisplay);
            seasonPicker=new SelectorControl(seasonPickerRoot);
            seasonPicker.setItems(items);
            seasonPicker.setParameters("Title.Season", "Message.Season");
            seasonPicker.setDisplay(selectDisplay, fastSwitch);

            seasonPickerRoot.setVisibility((items.size() == 0) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * adjust the switch mode of the season picker.
     * @param state
     */
    private void setFastSwitch(boolean state) {
        fastSwitch = state;
    }

    /**
     * create the scrollable layout and a small navigation bar above
     * @param comppassBarController
     * @return
     */
    @Override
    public View createView(CompassButtonBar comppassBarController) {
        View result;

        result=super.inflateView(UiUtils.getLayoutId(context, layoutPrefix), "grid", comppassBarController);

        // Read later by both picker bindings; they stay inactive while this is null.
        headerArea = UiUtils.findViewByName(result, "headerarea");

        // Caption c shows the weekday c days after the locale's first day. Calendar numbers Sunday
        // 1 through Saturday 7, so values past 7 wrap around. Example: with Monday (2) first,
        // caption 0 is Monday and caption 6 is 8 - 7 = 1, Sunday.
        int days = Calendar.getInstance().getFirstDayOfWeek();
        Map<String, Integer> names = Calendar.getInstance().getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        int chooseVal;
        View weekdayTile;
        for (int c=0; c<7; c++) {
            weekdayTile=UiUtils.findViewByName(result, "caption_"+c);
            if (weekdayTile instanceof TextView && names != null) {
                for (String key : names.keySet()) {
                    chooseVal=c+days;
                    if (chooseVal > 7)
                        chooseVal-=7;

                    if (names.get(key) != null && names.get(key) == chooseVal)
                        ((TextView) weekdayTile).setText(key);
                }
            }
        }

        /* base tile height and scroll listener */
        if (recyclerView instanceof AutoColumnRecyclerView)
            baseTileHeight=((AutoColumnRecyclerView) recyclerView).getMinTileHeight();

        // Scrolling sets the month picker to the month of the first visible week's end date, the
        // same rule the picker uses when it scrolls.
        if (recyclerView != null)
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);

                    if (monthPicker != null) {
                        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            int firstItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();

                            // findFirstVisibleItemPosition returns -1 when nothing is visible,
                            // hence the range check.
                            if (firstItem >= 0 && firstItem < adapter.getItemCount()) {
                                NestedDataMap entity = (NestedDataMap) adapter.getItems().get(firstItem);
                                Date weekEnd = (Date) ((entity == null) ? null : entity.get("season:end"));

                                if (weekEnd != null)
                                    monthPicker.setDisplay(formatMonth(weekEnd), true);
                            }
                        }
                    }
                }
            });

        return(result);
    }

    /**
     * Walks back one day at a time while the locale's week-of-year number stays the same, and
     * returns the first day of that week. For example, a Thursday in a Monday-first locale gives
     * the Monday three days earlier; a null input returns null.
     */
    private Date startOfWeek(Date weekStartDate) {
        Date result;

        if (weekStartDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("ww", Locale.getDefault());
            String weekKey = dateFormat.format(weekStartDate);
            result = weekStartDate;

            Date minusDay;
            while (true) {
                minusDay = new Date(result.getTime() - 24 * 3600 * 1000);
                if (weekKey.equals(dateFormat.format(minusDay)))
                    result = minusDay;
                else
                    // week changes.
                    break;
            }
        }
        else result=weekStartDate;

        return result;
    }


    /**
     * RecyclerView adapter displaying one calendar week per row
     */
    static class WeekRowAdapter
            extends AutoColumnRecyclerView.AutoColumnAdapter
    {
        String layoutPrefix;

        WeekRowAdapter(String layoutPrefix, LayoutInflater inflater) {
            super(inflater, 0);

            this.layoutPrefix=layoutPrefix;

            setItems(null);
        }

        @Override
        public @NonNull
        ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int mode) {
            // For prefix p and item type t, the row layout is p_t. The same name is handed to the
            // holder as the style prefix of its tiles, p_t_entry and p_t_empty.
            String layoutID=layoutPrefix+"_"+itemTypes.get(mode);
            View weekRow=LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, layoutID), parent,false);
            return new WeekRowViewHolder(inflater, weekRow, layoutID);
        }

        /**
         * bind view items for single week entry and configure the day grid adapter
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Positions past the list bind null, which leaves the date labels untouched and gives
            // the day grid an adapter built from a null list.
            NestedDataMap weekData = (position<items.size()) ? items.get(position) : null;

            if (holder instanceof WeekRowViewHolder) {
                ((WeekRowViewHolder)holder).bindWeek(weekData);
            }
        }

        /**
         * WeekRow has 7 columns with a day header cell showing day of month and background shading alternating by month
         */
        static class WeekRowViewHolder
                extends ItemHolder
        {
            private final String layoutName;
            private final LayoutInflater inflater;
            private final RecyclerView dayGrid;
            List<TextView> labels;
            List<View> oddStripes;
            List<View> evenStripes;

            WeekRowViewHolder(LayoutInflater inflater, View view, String layoutName) {
                super(view);
                dayGrid =(RecyclerView)UiUtils.findViewByName(view, "grid");

                this.inflater=inflater;
                this.layoutName=layoutName;

                labels=new ArrayList<>();
                oddStripes=new ArrayList<>();
                evenStripes=new ArrayList<>();

                View dayViewContainer, tmpStripe;
                View tmpLabel;
                // Missing labels or stripes are skipped, so the lists can hold fewer than seven
                // views; bindWeek therefore checks sizes before indexing.
                for (int c=0; c<7; c++) {
                    dayViewContainer=UiUtils.findViewByName(view, "container_"+c);

                    tmpLabel=UiUtils.findViewByName(dayViewContainer, "label");
                    if (tmpLabel instanceof TextView)
                        labels.add((TextView)tmpLabel);

                    tmpStripe=UiUtils.findViewByName(dayViewContainer, "odd");
                    if (tmpStripe != null)
                        oddStripes.add(tmpStripe);

                    tmpStripe=UiUtils.findViewByName(dayViewContainer, "even");
                    if (tmpStripe != null)
                        evenStripes.add(tmpStripe);
                }

                /* configure the day grid with 7 columns */
                if (dayGrid != null) {
                    // Seven columns, one per weekday; buildWeekRow keeps each line's spans within
                    // seven.
                    GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 7);
                    // The span lookup queries whatever adapter the grid holds at layout time,
                    // since bindWeek installs a new MatchTileAdapter on every bind.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            RecyclerView.Adapter<?> dayAdapter = dayGrid.getAdapter();
                            return (dayAdapter instanceof MatchTileAdapter) ? ((MatchTileAdapter)dayAdapter).getSpanSize(position) : 1;
                        }
                    });

                    dayGrid.setLayoutManager(layoutManager);
                }
            }

            /**
             * bind date display in 7 day cells and configure the day grid adapter
             * @param item
             */
            void bindWeek(@Nullable NestedDataMap item) {
                // Here season:start is a Date put in by filterEntries, not a string as on match
                // entries.
                Date displayDate = (Date) ((item == null) ? null : item.get("season:start"));
                if (displayDate != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());
                    SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.getDefault());
                    int dateMonth;

                    for (int c = 0; c < 7; c++) {
                        if (c < labels.size())
                            labels.get(c).setText(dateFormat.format(displayDate));

                        // Stripes alternate by month parity so that days of neighbouring months
                        // are shaded differently. For example, April (4) shows the odd stripe and
                        // March (3) the even one.
                        dateMonth = Integer.parseInt(monthFormat.format(displayDate));
                        if (c < oddStripes.size())
                            oddStripes.get(c).setVisibility((dateMonth % 2 == 0) ? View.VISIBLE : View.INVISIBLE);

                        if (c < evenStripes.size())
                            evenStripes.get(c).setVisibility((dateMonth % 2 == 0) ? View.INVISIBLE : View.VISIBLE);

                        displayDate = new Date(displayDate.getTime() + 24 * 3600 * 1000);
                    }
                }

                // A fresh tile adapter on every bind, so a recycled row shows only the matches of
                // the week it is bound to.
                if (dayGrid != null)
                    dayGrid.setAdapter(new MatchTileAdapter(inflater, layoutName, (item==null) ? null : (List<NestedDataMap>)item.get("matches")));
            }
        }
    }

    /**
     * Adapter displaying match tiles and empty spacers of a week row
     */
    static class MatchTileAdapter
            extends ItemListAdapter
    {
        /**
         * Prefix of the tile layouts, combined with _entry or _empty in onCreateViewHolder.
         */
        private final String styleName;

        public MatchTileAdapter(LayoutInflater inflater, String styleName, List<NestedDataMap> items) {
            super(inflater);

            this.styleName=styleName;
            setItems(items);
        }

        /**
         * the span size is read from the "span" value of the item, defaulting to 1
         * @param position the position of the list item
         * @return the number of grid columns the item spans
         */
        int getSpanSize(int position) {
            long days = 1;
            if (position < getItemCount()) {
                NestedDataMap item = items.get(position);
                days = item.getLong("span", 1);
            }
            return (int) days;
        }

        /**
         * decide between two view types: data entries and spacers.
         * @param position the entity position
         * @return view type integer
         */
        @Override
        public int getItemViewType(int position) {
            String itemType = items.get(position).getStringValue("display:type");
            return "empty".equals(itemType) ? 1 : 0;
        }

        /**
         * bind match data for the position
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            NestedDataMap match = (position<getItemCount()) ? items.get(position) : null;

            if (holder instanceof MatchTileViewHolder) {
                ((MatchTileViewHolder)holder).bindMatch(match);
            }
        }

        /**
         * choose single layout element for either type
         * @param parent the widget hosting this adaper
         * @param mode the mode (empty vs. entry)
         * @return view holder for item
         */
        @Override
        @NonNull
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int mode) {
            String layoutName=styleName+"_"+((mode==0) ? "entry" : "empty");

            int layoutID=UiUtils.getLayoutId(inflater.getContext(), layoutName);
            // Inflated without a parent, so layout parameters set on the tile's root element in
            // XML are not applied.
            return new MatchTileViewHolder(inflater.inflate(layoutID, null));
        }

        private class MatchTileViewHolder
                extends ItemHolder
        {
            TextView titleView;
            TextView captionView;
            ImageView logoView;
            View tileContainer;

            MatchTileViewHolder(View view)
            {
                super(view);

                titleView=(TextView)UiUtils.findViewByName(view, "label");
                captionView=(TextView)UiUtils.findViewByName(view, "caption");
                logoView=(ImageView)UiUtils.findViewByName(view, "image");
                tileContainer=UiUtils.findViewByName(view, "container");
            }

            /**
             * display the entity values in the view and manage click event
             * @param item the entity
             */
            void bindMatch(NestedDataMap item) {
                // The title gets the competition name variants and the caption the winner name
                // variants, passed in the order listed, together with the item for lookups.
                UiUtils.setTextListWithDict(titleView, Arrays.asList(item.getStringValue("competition:name"), item.getStringValue("competition:shortname")), item);
                UiUtils.setTextListWithDict(captionView, Arrays.asList(item.getStringValue("winner:name"), item.getStringValue("winner:shortname"), item.getStringValue("winner:microname")), item);

                UiUtils.loadImage(MatchTileAdapter.this.context, item.getStringValue("display:image"), logoView);

                UiUtils.setBackgroundColorByName(tileContainer, item.getStringValue("competition:colour"), 0);

                String type;
                Long id;
                // Type and id are read once at bind time and captured by the click listener, which
                // asks ViewFramework to show that resource.
                if (tileContainer != null) {
                    type =item.getStringValue("resource:type");
                    id=item.getLongValue("resource:idref");

                    tileContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewFramework.sendShowEvent(MatchTileAdapter.this.context, type, id);
                        }
                    });
                }
            }
        }
    }

}
