/*
 * Lists persons grouped by role, with a heading before each group, and fills competition and
 * season pickers in a header. filterEntries takes the base class's filtered list and collects the
 * distinct role ids in first-seen order. It then rebuilds the list as a synthetic "section" entry
 * titled with the role name, followed by that role's entries; entries without a role id are left
 * out. trackView issues both picker queries and then the base tracking; each result stores its
 * fast-switch flag and refreshes its picker, and the header stays visible while either list is
 * non-empty. createView hands PersonAdapter the recycler view and, when a compass bar exists, a
 * swipe listener that moves the bar.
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
import app.framework.ViewFramework;
import app.gesture.GestureListener;
import app.match.view.AutoColumnRecyclerView;
import app.ui.CollectionUtils;
import app.ui.UiUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TileSectionAdapter extends AutoColumnController
{
    // Constants
    private final String resourcePrefix;

    // Entries grouped by role, each group preceded by a section entry
    private final List<NestedDataMap> items = new ArrayList<>();

    /**
     * Null until createView has run; refreshPicker does nothing before that.
     */
    private View headerArea;

    /**
     * Fast-switch flags for each picker, taken from the "fastswitch" parameter of that picker's
     * query result.
     */
    private boolean fastSwitchSeason = false;
    private boolean fastSwitchCompetition = false;
    /**
     * Record whether each picker has entries; the header is shown while either one is true.
     */
    private boolean hasSeasons = false;
    private boolean hasCompetitions = false;

    public TileSectionAdapter(String resourcePrefix, Context context, LayoutInflater inflater)
    {
        super(context, inflater);
        adapter = new PersonAdapter(resourcePrefix, inflater);

        this.resourcePrefix = resourcePrefix;
    }

    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> items)
    {
        // The shared list is cleared and rebuilt under its own lock, and that same list is
        // returned, so callers hold a live reference that the next call clears again.
        synchronized (this.items)
        {
            this.items.clear();

            // Collect
            items = super.filterEntries(items);
            // The LinkedHashMap keeps roles in first-seen order and the first name seen for each
            // id; entries with role ids 7, 3, 7 give sections 7 and then 3.
            Map<Long, String> roles = new LinkedHashMap<>();
            for(NestedDataMap item : items)
            {
                Long role = item.getLongValue("role:id");
                // Entries without a role id never enter the map, so they end up in no section and
                // drop out of the result.
                if (role != null && !roles.containsKey(role))
                {
                    String roleTitle = item.getStringValue("role:name");
                    roles.put(role, roleTitle);
                }
            }

            // Add sections
            for(Long role : roles.keySet())
            {
                // Synthetic heading entry marked with display:type "section"; PersonAdapter spans
                // item types named "section" across the full width.
                NestedDataMap section = new NestedDataMap();
                section.put("display:type", "section");
                section.put("display:title", roles.get(role));
                this.items.add(section);

                // Add items
                for(NestedDataMap item : items)
                {
                    // All entries are scanned once per role, keeping input order within each
                    // group. Entries A(7), B(3), C(7) become: section 7, A, C, section 3, B.
                    if (role.equals(item.getLongValue("role:id")))
                        this.items.add(item);
                }
            }

            return this.items;
        }
    }

    private void refreshPicker(List<NestedDataMap> items, boolean fastSwitch, String pickerId, String caption)
    {
        if (headerArea == null)
            return;

        // Visibility is recomputed from both flags on each result, so an empty result hides the
        // header only if the other list is empty too.
        headerArea.setVisibility(hasSeasons || hasCompetitions ? View.VISIBLE : View.GONE);

        // A null list updates the visibility only; the picker keeps its previous content.
        if (items != null)
        {
            int pickerViewId = UiUtils.getViewId(headerArea, pickerId);
            View pickerView = headerArea.findViewById(pickerViewId);

            String display = SelectorControl.findActiveDisplay(items);
            View nextButton = UiUtils.findViewByName(pickerView, "btn_next");
            View prevButton = UiUtils.findViewByName(pickerView, "btn_prev");
            UiUtils.setNavigationVisibility(fastSwitch, prevButton, nextButton, items, display);

            SelectorControl picker = new SelectorControl(pickerView);
            picker.setItems(items);
            // The caption selects the resource keys; "Season" gives Title.Season and
            // Message.Season.
            picker.setParameters("Title." + caption, "Message." + caption);
            picker.setDisplay(display, fastSwitch);
        }
    }

    private void setCompetitions(List<NestedDataMap> items)
    {
        // The flag is updated before the refresh so that the visibility check sees this result.
        hasCompetitions = (items != null && items.size() > 0);
        refreshPicker(items, fastSwitchCompetition, "comp_picker", "Competition");
    }

    private void setSeasons(List<NestedDataMap> items)
    {
        hasSeasons = (items != null && items.size() > 0);
        refreshPicker(items, fastSwitchSeason, "season_picker", "Season");
    }

    @Override
    public View createView(CompassButtonBar compass)
    {
        int layoutId = UiUtils.getLayoutId(context, resourcePrefix);
        View view = super.inflateView(layoutId, "tilecontainer", compass);
        headerArea = UiUtils.findViewByName(view, "headerarea");

        // Configure adapter
        PersonAdapter adapter = (PersonAdapter)this.adapter;
        // The adapter keeps the recycler view as headerView, together with the gesture listener
        // set below.
        adapter.headerView = recyclerView;
        // Without a compass bar no gesture listener is set.
        if (compass == null)
            adapter.listener = null;
        else
        {
            // A swipe left selects the next compass entry and a swipe right the previous one.
            adapter.listener = new GestureListener(context) {
                @Override
                public void onSwipeLeft()
                {
                    compass.selectNext();
                }

                @Override
                public void onSwipeRight()
                {
                    compass.selectPrevious();
                }
            };
        }

        return view;
    }

    @Override
    public void trackView()
    {
        queryEntities("competitionpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] parameters, List<NestedDataMap> items)
            {
                // Each callback stores its own fast-switch flag before refreshing its picker,
                // which reads that flag.
                fastSwitchCompetition = CollectionUtils.containsElement(parameters, "fastswitch");
                setCompetitions(items);
            }
        });

        queryEntities("seasonpicker", new CollectionUtils.BiCallback<String[], List<NestedDataMap>>() {
            @Override
            public void accept(String[] parameters, List<NestedDataMap> items)
            {
                fastSwitchSeason = CollectionUtils.containsElement(parameters, "fastswitch");
                setSeasons(items);
            }
        });

        // The base tracking runs last, after both picker queries have been issued.
        super.trackView();
    }

    public static class PersonAdapter extends AutoColumnRecyclerView.AutoColumnAdapter
    {
        View headerView;
        private final String prefix;
        GestureListener listener;

        public PersonAdapter(String prefix, LayoutInflater inflater)
        {
            super(inflater, 0);
            this.prefix = prefix;
            setItems(null);
        }

        @Override
        public boolean isFullSpan(int position)
        {
            // A position spans the full width when its view type is named "section".
            int type = getItemViewType(position);
            return isFullWidthViewType(type);
        }

        @Override
        public boolean isFullWidthViewType(int type)
        {
            // The bounds check treats an unknown type index as not full-width instead of failing
            // the lookup.
            return type < itemTypes.size() && "section".equals(itemTypes.get(type));
        }

        @Override
        @NonNull public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            String typeName = itemTypes.get(viewType);
            // Layout name is prefix_typeName, so prefix "squad" with type "section" gives
            // squad_section; the name is stored in the holder as personKey.
            String layoutName = prefix + "_" + typeName;
            int layoutId = UiUtils.getLayoutId(context, layoutName);

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(layoutId, parent, false);

            return new PersonViewHolder(layoutName, itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position)
        {
            // Positions past the list bind null and skip the filling below.
            NestedDataMap item = position < items.size() ? items.get(position) : null;

            // Every row type, sections included, gets a PersonViewHolder, so any non-null entry
            // goes through this filling; views missing from a layout are left null in the holder.
            if (holder instanceof PersonViewHolder && item != null)
            {
                PersonViewHolder h = (PersonViewHolder)holder;

                List<String> names = Arrays.asList(
                        item.getStringValue("person:name"),
                        item.getStringValue("person:shortname"),
                        item.getStringValue("person:microname"));
                UiUtils.setTextList(h.nameView, names);

                Date birthday = UiUtils.parseDate(item.getStringValue("person:birthday"));
                // The birthday is shown in the default locale's short date format; a missing or
                // unparsable value passes null to setText.
                String birthdayStr = birthday == null ? null : DateFormat.getDateInstance(DateFormat.SHORT).format(birthday);
                UiUtils.setText(h.birthdayView, birthdayStr);

                String shirtnumber = item.getStringValue("team_person:shirtnumber");
                UiUtils.setText(h.shirtNumber, shirtnumber);
                // INVISIBLE rather than GONE keeps the layout space of an empty shirt number.
                if (h.shirtNumber != null)
                    h.shirtNumber.setVisibility(shirtnumber == null || shirtnumber.isEmpty() ? View.INVISIBLE : View.VISIBLE);

                UiUtils.setText(h.titleText, item.getStringValue("display:title"));

                // Load images
                Long countryId = item.getLongValue("country:id");
                // Images are requested by keys of the form country#id and person#id; person id 42
                // gives person#42.
                String countryUrl = "country#" + countryId;
                UiUtils.loadImage(context, countryUrl, h.countryFlag);

                Long personId = item.getLongValue("person:id");
                String imageUrl = "person#" + personId;
                UiUtils.loadImage(context, imageUrl, h.photo);

                // The listener captures this bind's personId and replaces any listener from an
                // earlier bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        ViewFramework.sendShowEvent(context, "person", personId);
                    }
                });
            }

            // Layout is requested for every bound row, including null entries.
            holder.itemView.requestLayout();
        }

        public static class PersonViewHolder extends ItemHolder
        {
            String personKey;
            ImageView photo;
            ImageView countryFlag;
            /**
             * Kept as plain Views and filled through the UiUtils setters.
             */
            View nameView;
            View birthdayView;
            TextView shirtNumber;
            TextView titleText;

            public PersonViewHolder(String personKey, View itemView)
            {
                super(itemView);

                this.personKey = personKey;
                photo = UiUtils.findViewByName(itemView, "image");
                countryFlag = UiUtils.findViewByName(itemView, "country");
                nameView = UiUtils.findViewByName(itemView, "name");
                birthdayView = UiUtils.findViewByName(itemView, "birthday");
                shirtNumber = UiUtils.findViewByName(itemView, "shirtnumber");
                titleText = UiUtils.findViewByName(itemView, "text");
            }
        }
    }
}
