/*
 * Turns a match's lineup items into a flat list of display rows: a pitch per team, coach headers,
 * bench headers and bench players. Each kind of row is emitted home first, then away. When the
 * adapter has more than one column both teams are shown and rows alternate between them; otherwise
 * only the team chosen with the label buttons is shown. SheetAdapter picks a holder from the row
 * type: FieldHolder places JerseyView cells on the pitch at relative positions, PlayerHolder shows
 * a bench row with event icons, and TitleHolder shows a text row. Clicking a label, or a change in
 * the adapter's column count reported through changeListener, calls trackView, which updates the
 * labels and then calls the base trackView.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.compass.CompassButtonBar;
import app.controller.AutoColumnController;
import app.controller.ItemListAdapter;
import app.data2.NestedDataMap;
import app.framework.Logger;
import app.framework.ViewFramework;
import app.match.view.AutoColumnRecyclerView;
import app.match.view.JerseyView;
import app.ui.UiUtils;

public class TacticalSheet extends AutoColumnController {
    public static final String TAG = "n0";
    public final String prefix;
    /**
     * Only consulted when the adapter has fewer than two columns; in split mode both teams are
     * emitted regardless of this flag.
     */
    public boolean homeSelected = true;
    public View homeLabel;
    public View awayLabel;

    public TacticalSheet(String prefix, Context context, LayoutInflater inflater) {
        super(context, inflater);
        this.prefix = prefix;
        // The lambda runs trackView whenever SheetAdapter.setSpacing sees a new column count, so
        // the label state follows the layout.
        this.adapter = new SheetAdapter(prefix, inflater, () -> TacticalSheet.this.trackView());
        setContentAvailable(true);
    }

    @Override
    public List<NestedDataMap> filterEntries(List<NestedDataMap> items) {
        List<NestedDataMap> filteredList = new ArrayList<>();
        List<NestedDataMap> homeStarters = new ArrayList<>();
        List<NestedDataMap> coachHome = null;
        List<NestedDataMap> coachAway = null;
        List<NestedDataMap> homeBench = new ArrayList<>();
        List<NestedDataMap> awayBench =  new ArrayList<>();
        List<NestedDataMap> awayStarters = new ArrayList<>();
        // Computed once per call, so one filtering pass is wholly split or wholly single-team.
        boolean doSplitScreen = ((SheetAdapter)adapter).columnSpacing > 1;
        for (NestedDataMap item : items) {
            Long teamId = item.getLongValue("team:id");
            // Items without a team id are dropped entirely.
            if (null == teamId) { continue; }
            // If the model has no "team:id:home", equals(null) is false and every item counts as
            // away.
            boolean home = teamId.equals(model.getLongValue("team:id:home"));
            String eventKind = item.getStringValue("match_event:kind");
            // Any item that has an event kind is used only as a starter or bench player, and never
            // as a coach. Kinds other than bench and lineup are dropped by the continue.
            if (null != eventKind) {
                if ("bench".equals(eventKind)) {
                    if (home) {
                        homeBench.add(item);
                    } else {
                        awayBench.add(item);
                    }
                } else if ("lineup".equals(eventKind)) {
                    if (home) {
                        homeStarters.add(item);
                    } else {
                        awayStarters.add(item);
                    }
                }
                continue;
            }
            Long roleId = item.getLongValue("role:id");
            if (null == roleId) { continue; }
            // Items with role id 5 fill the coach slot. A later match for the same team replaces
            // an earlier one, so at most one coach per team is kept.
            if (5 == roleId) {
                if (home) {
                    coachHome = Collections.singletonList(item);
                } else {
                    coachAway = Collections.singletonList(item);
                }
            }
        }
        // Starters travel inside the field row under "entries". Only the home field carries
        // "display:home", which the adapter turns into the home flag for each cell.
        if (doSplitScreen || homeSelected) {
            NestedDataMap homeField = new NestedDataMap();
            homeField.put("display:type", "field");
            homeField.put("display:home", Boolean.TRUE);
            homeField.put("entries", homeStarters);
            filteredList.add(homeField);
        }
        if (doSplitScreen || !homeSelected) {
            NestedDataMap awayField = new NestedDataMap();
            awayField.put("display:type", "field");
            awayField.put("entries", awayStarters);
            filteredList.add(awayField);
        }
        // The coach header is added even when no coach was found. Its title is then just the
        // localized label and a trailing space, and without "person:id" the row gets no click
        // listener.
        if (doSplitScreen || homeSelected) {
            NestedDataMap coachHeader = new NestedDataMap();
            coachHeader.put("display:type", "coach");
            StringBuilder builder = new StringBuilder().append(UiUtils.getString(context, "Tactical.Coach")).append(" ");
            if (null != coachHome && coachHome.size() > 0) {
                builder.append(coachHome.get(0).getStringValue("person:name"));
                coachHeader.put("person:id", coachHome.get(0).getLongValue("person:id"));
            }
            coachHeader.put("display:title", builder.toString());
            filteredList.add(coachHeader);
        }
        if (doSplitScreen || !homeSelected) {
            NestedDataMap coachHeader = new NestedDataMap();
            coachHeader.put("display:type", "coach");
            StringBuilder builder = new StringBuilder().append(UiUtils.getString(context, "Tactical.Coach")).append(" ");
            if (null != coachAway && coachAway.size() > 0) {
                builder.append(coachAway.get(0).getStringValue("person:name"));
                coachHeader.put("person:id", coachAway.get(0).getLongValue("person:id"));
            }
            coachHeader.put("display:title", builder.toString());
            filteredList.add(coachHeader);
        }
        if (doSplitScreen || homeSelected) {
            NestedDataMap benchHeader = new NestedDataMap();
            benchHeader.put("display:type", "text");
            benchHeader.put("display:title", UiUtils.getString(context, "Tactical.Bench"));
            filteredList.add(benchHeader);
        }
        if (doSplitScreen || !homeSelected) {
            NestedDataMap benchHeader = new NestedDataMap();
            benchHeader.put("display:type", "text");
            benchHeader.put("display:title", UiUtils.getString(context, "Tactical.Bench"));
            filteredList.add(benchHeader);
        }
        // Split example: a home bench of 7 and an away bench of 5 give 7 iterations adding 14
        // rows, and away slots 5 and 6 become "empty" placeholders. In single mode the count is
        // the shown team's bench size, so no placeholder is needed.
        int maxBench = 0;
        if (doSplitScreen || homeSelected) {
            maxBench = homeBench.size();
        }
        if (doSplitScreen || !homeSelected) {
            maxBench = Math.max(maxBench, awayBench.size());
        }
        for (int index = 0; index < maxBench; ++index) {
            NestedDataMap bench = null;
            // In single mode with the away team chosen, the else-if branch takes the row from the
            // away bench instead.
            if (doSplitScreen || homeSelected) {
                if (index < homeBench.size()) {
                    bench = homeBench.get(index);
                }
            } else if (index < awayBench.size()) {
                bench = awayBench.get(index);
            }
            // Placeholders keep the home/away alternation intact when one bench is shorter.
            if (null == bench) {
                bench = new NestedDataMap();
                bench.put("display:type", "empty");
            }
            filteredList.add(bench);
            // In split mode each home bench row is followed by the away row with the same index.
            if (doSplitScreen) {
                bench = null;
                if (index < awayBench.size()) {
                    bench = awayBench.get(index);
                }
                if (null == bench) {
                    bench = new NestedDataMap();
                    bench.put("display:type", "empty");
                }
                filteredList.add(bench);
            }
        }
        return filteredList;
    }

    @Override
    public View createView(CompassButtonBar buttonBar) {
        // The layout is chosen by the prefix given to the constructor, and the list goes into the
        // view named "grid".
        View view = super.inflateView(UiUtils.getLayoutId(context, prefix), "grid", buttonBar);
        homeLabel = UiUtils.findViewByName(getView(), "labelHome");
        // The text is null when no model is set yet; trackView sets it again once a model exists.
        UiUtils.setText(homeLabel, null == model ? null : model.getStringValue("team:name:home"));
        // Only Button labels become toggles. Each new view starts with the home team selected.
        if (homeLabel instanceof Button) {
            homeSelected = true;
            homeLabel.setSelected(true);
            homeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked label is selected, the other one is cleared, and trackView then
                    // applies the flag to both labels and runs the base refresh.
                    v.setSelected(true);
                    if (awayLabel != null) { awayLabel.setSelected(false); }
                    homeSelected = true;
                    trackView();
                }
            });
        }
        awayLabel = UiUtils.findViewByName(getView(), "labelAway");
        UiUtils.setText(awayLabel, null == model ? null : model.getStringValue("team:name:away"));
        if (awayLabel instanceof Button) {
            awayLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);
                    if (homeLabel != null) { homeLabel.setSelected(false); }
                    homeSelected = false;
                    trackView();
                }
            });
        }
        return view;
    }

    @Override
    public void trackView() {
        Logger.info(TAG, "refresh called. Cols=" + ((SheetAdapter)adapter).columnSpacing);
        if (null != model) {
            UiUtils.setText(homeLabel, null == model ? null : model.getStringValue("team:name:home"));
            UiUtils.setText(awayLabel, null == model ? null : model.getStringValue("team:name:away"));
        }
        // With fewer than two columns the labels act as a two-way tab. In split mode both teams
        // are visible, so both labels are disabled and deselected.
        if (((SheetAdapter)adapter).columnSpacing < 2) {
            if (null != homeLabel) {
                homeLabel.setEnabled(true);
                homeLabel.setSelected(homeSelected);
            }
            if (null != awayLabel) {
                awayLabel.setEnabled(true);
                awayLabel.setSelected(!homeSelected);
            }
        } else {
            if (null != homeLabel) {
                homeLabel.setEnabled(false);
                homeLabel.setSelected(false);
            }
            if (null != awayLabel) {
                awayLabel.setEnabled(false);
                awayLabel.setSelected(false);
            }
        }
        // The base trackView runs last, after the labels reflect the current flag and column
        // count.
        super.trackView();
    }

    public static class SheetAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {

        public final String prefix;
        public final Runnable changeListener;

        public SheetAdapter(String prefix, LayoutInflater inflater, Runnable changeListener) {
            super(inflater);
            this.prefix = prefix;
            this.changeListener = changeListener;
        }

        @Override
        @NonNull
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type index is mapped to a type name, and the prefix plus that name gives
            // the layout name; for example prefix "sheet" and type "field" give layout
            // "sheet_field" and a FieldHolder. Types ending in "_default" get a PlayerHolder, and
            // every other type, such as coach, text or empty, gets a TitleHolder.
            String fullType = prefix + "_" + itemTypes.get(viewType);
            Logger.verbose(TAG, "shall display cell with viewType#" + viewType + "(" + fullType + ")");
            if (fullType.endsWith("_field")) {
                return new FieldHolder(prefix, LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, fullType), parent, false));
            } else if(fullType.endsWith("_default")) {
                return new PlayerHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, fullType), parent, false));
            } else {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(UiUtils.getLayoutId(context, fullType), parent, false));
            }
        }

        @Override
        public void setSpacing(int columnSpacing) {
            // The change is detected before the base call runs, and the listener fires only when
            // the count differs, so repeated calls with the same value do not re-run trackView.
            boolean doSpacingChange = columnSpacing != this.columnSpacing;
            super.setSpacing(columnSpacing);
            if (doSpacingChange && null != changeListener) {
                changeListener.run();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder itemHolder, int index) {
            NestedDataMap element = getItem(index);
            if (itemHolder instanceof FieldHolder) {
                FieldHolder fieldHolder = (FieldHolder)(itemHolder);
                // Holders are recycled, so cells left from an earlier binding are removed before
                // this field's starters are added.
                fieldHolder.clearPlayers();
                Object field = element.get("entries");
                if (field instanceof List) {
                    //noinspection unchecked
                    List<Object> fieldList = (List<Object>) field;
                    // The home flag passed on is true only for the field marked as home.
                    // Entries that are not maps are skipped, but they still use up a position
                    // number.
                    for(int pos = 0; pos < fieldList.size(); ++pos) {
                        Object player = fieldList.get(pos);
                        if (player instanceof NestedDataMap) {
                            ((FieldHolder) itemHolder).bindPlayer(inflater, Boolean.TRUE.equals(element.get("display:home")), pos, (NestedDataMap)player);
                        }
                    }
                }
            } else if (itemHolder instanceof TitleHolder) {
                TitleHolder holder = (TitleHolder)itemHolder;
                UiUtils.setText(holder.titleView, element.getStringValue("display:title"));
            }  else if (itemHolder instanceof PlayerHolder) {
                PlayerHolder holder = (PlayerHolder)itemHolder;
                // Without a person id the number and name are made invisible rather than gone, so
                // the row keeps its size.
                Long personId = element.getLongValue("person:id");
                // Start with blank view for shirt number, name and image
                if (null != holder.shirtImages) {
                    for (View view : holder.shirtImages) {
                        view.setVisibility(View.GONE);
                    }
                }
                if (null != holder.substitutedView) {
                    holder.substitutedView.setVisibility(View.INVISIBLE);
                }
                if (null != holder.numberView) {
                    holder.numberView.setVisibility(personId == null ? View.INVISIBLE : View.VISIBLE);
                }
                if (null != holder.nameView) {
                    holder.nameView.setVisibility(personId == null ? View.INVISIBLE : View.VISIBLE);
                }
                // Fill up number, name and image, if set
                if (null != personId) {
                    Object shirtNo = element.get("team_person:shirtnumber");
                    // A missing shirt number shows as "?".
                    UiUtils.setText(holder.numberView, shirtNo == null ? "?" : shirtNo.toString());
                    UiUtils.setTextList(holder.nameView, Arrays.asList(
                            element.getStringValue("person:name"),
                            element.getStringValue("person:shortname"),
                            element.getStringValue("person:microname")
                    ));
                    // Events are separated by semicolons, and each event has exactly three
                    // comma-separated parts; any other event is skipped. The third part is never
                    // read here.
                    String matchEvent = element.getStringValue("tactic:match_event");
                    // If we have any possible match events, process them
                    if (null != matchEvent) {
                        // Icons fill image.0, image.1 and so on in event order. For example
                        // "goal,own-goal,a;card,red,b" puts the own-goal icon in slot 0 and the
                        // red card in slot 1.
                        int imageOffset = 0;
                        for (String singleEvent : matchEvent.split(";")) {
                            Bitmap decodeBitmap = null;
                            String[] eventParts = singleEvent.split(",");
                            if (eventParts.length != 3) {
                                continue;
                            }
                            if ("goal".equals(eventParts[0])) {
                                decodeBitmap = BitmapFactory.decodeResource(
                                        context.getResources(),
                                        UiUtils.getMipmapId(context, "own-goal".equals(eventParts[1]) ? "own_goal" : "goal"));
                            } else if ("card".equals(eventParts[0])) {
                                switch (eventParts[1]) {
                                    case "yellow":
                                        decodeBitmap = BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "yellow"));
                                        break;
                                    case "yellow-red":
                                        decodeBitmap = BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "yellow_red"));
                                        break;
                                    case "red":
                                        decodeBitmap = BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "red"));
                                        break;
                                    default:
                                        Logger.warn(TAG, "got unknown card '" + eventParts[1] + "'");
                                        break;
                                }
                            } else if ("substitute-in".equals(eventParts[1])) {
                                if (null != holder.substitutedView) {
                                    holder.substitutedView.setVisibility(View.VISIBLE);
                                }
                            }
                            // The slot advances only when a bitmap was placed, so unknown cards
                            // take no slot. Icons beyond the number of image views are dropped.
                            if (null != decodeBitmap && null != holder.shirtImages && holder.shirtImages.size() > imageOffset) {
                                holder.shirtImages.get(imageOffset).setImageBitmap(decodeBitmap);
                                holder.shirtImages.get(imageOffset).setVisibility(View.VISIBLE);
                                imageOffset++;
                            }
                        }
                    }
                }
            }
            // Set for every holder type. The listener is cleared when there is no person id so a
            // recycled view does not keep a previous row's listener.
            Long finalPersonId = element.getLongValue("person:id");
            itemHolder.itemView.setOnClickListener(finalPersonId == null
                    ? null
                    : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewFramework.sendShowEvent(context, "person", finalPersonId);
                        }
                    }
            );


        }

        public static class PlayerHolder extends ItemListAdapter.ItemHolder {
            @Nullable public final TextView numberView;
            @Nullable public final TextView nameView;
            @Nullable public final TextView substitutedView;
            @Nullable public final List<ImageView> shirtImages;

            /**
             * Each part is looked up by name and may be null when the layout lacks it; a named
             * view that is present must be a TextView.
             */
            public PlayerHolder(View view) {
                super(view);
                substitutedView = (TextView) UiUtils.findViewByName(view, "substituted");
                numberView = (TextView) UiUtils.findViewByName(view, "number");
                nameView = (TextView) UiUtils.findViewByName(view, "name");
                List<ImageView> imageList = new ArrayList<>();
                int imageIndex = 0;
                View imageView;
                // Images are collected from index 0 upward until the first missing index. With
                // image.0, image.1 and image.3, only the first two are used.
                while (true) {
                    imageView = UiUtils.findViewByName(view, "image." + imageIndex);
                    if (!(imageView instanceof ImageView)) { break; }
                    imageList.add((ImageView) imageView);
                    ++imageIndex;
                }
                shirtImages = imageList;
            }
        }

        public static class FieldHolder extends ItemListAdapter.ItemHolder {
            public final String prefix;
            public final Context context;
            public final ViewGroup fieldLayout;
            /**
             * The last laid-out size of the field view, zero until the first layout pass.
             */
            public int fieldWidth, fieldHeight;

            public FieldHolder(String prefix, View view) {
                super(view);
                this.context = view.getContext();
                this.prefix = prefix;
                fieldLayout = (ViewGroup) UiUtils.findViewByName(view, "field");
                if (null != fieldLayout) {
                    // Cells added before the field has a size are placed with 0×0. This listener
                    // moves every JerseyView again whenever the field's size actually changes.
                    fieldLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int newWidth = right - left;
                            int newHeight = bottom - top;
                            if (newWidth != fieldWidth || newHeight != fieldHeight) {
                                Logger.info(TAG, "changing field size from " + fieldWidth + "x" + fieldHeight + " to " + newWidth + "x" + newHeight);
                                fieldWidth = newWidth; fieldHeight = newHeight;
                                for (int pos = 0; pos < fieldLayout.getChildCount(); ++pos) {
                                    View child = fieldLayout.getChildAt(pos);
                                    if (child instanceof JerseyView) {
                                        ((JerseyView) child).moveToGrid(fieldWidth, fieldHeight);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            public void clearPlayers() {
                // Remove all previous children in preparation to recreating player list
                if (null != fieldLayout) {
                    // Get all players, do collect in temp. list because ...
                    List<View> oldPlayers = new ArrayList<>();
                    for (int pos = 0; pos < fieldLayout.getChildCount(); ++pos) {
                        View subView = fieldLayout.getChildAt(pos);
                        if (subView instanceof JerseyView) {
                            oldPlayers.add(subView);
                        }
                    }
                    // ... we don't want to remove them while directly enumerating the children (!)
                    for (View view : oldPlayers) {
                        fieldLayout.removeView(view);
                    }
                }
            }

            public final void addPlayerCell(
                    LayoutInflater inflater,
                    boolean home,
                    Long person,
                    Long shirtNumber,
                    String playerName,
                    float x, float y,
                    boolean wasSubstituted,
                    Bitmap card,
                    List<Bitmap> eventList
            ) {
                ViewGroup parent = fieldLayout;
                // The cell layout name is the prefix plus "_player_cell", inflated without
                // attaching so that its values can be set before addView.
                JerseyView subView = (JerseyView) inflater.inflate(UiUtils.getLayoutId(context, prefix + "_player_cell"), parent, false);
                subView.home = home;
                subView.lastUpdate = person;
                subView.pivotX = x;
                subView.pivotY = y;
                // The relative x and y go into both the pivot and the scale fields of the
                // JerseyView before moveToGrid places the cell.
                subView.scaleX = x;
                subView.scaleY = y;
                Logger.info(TAG, "player#" + shirtNumber + ", home=" + home + ", y=" + y + ", dataSourceY=" + subView.pivotY);
                subView.setCard(card);
                subView.setGoals(eventList);
                subView.setPlayerName(playerName);
                subView.setNumber(context, null == shirtNumber ? "?" : ("" + shirtNumber));
                subView.setWasSubstituted(wasSubstituted);
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewFramework.sendShowEvent(context, "person", person);
                    }
                });
                parent.addView(subView);
                // The cell is placed with the field size known now; if that is still zero, the
                // layout listener repositions it later.
                subView.moveToGrid(fieldWidth, fieldHeight);
            }

            /**
             * Only Long and Double values are read. Any other type gives null, so that coordinate
             * falls back to the default formation.
             */
            public final Double readDouble(NestedDataMap data, String tag) {
                Object obj = data.get(tag);
                if (null != obj) {
                    if (obj instanceof Long) {
                        return ((Long)obj).doubleValue();
                    } else if(obj instanceof Double) {
                        return (Double)obj;
                    }
                }
                return null;
            }

            /**
             * Goals accumulate into a list, but the card is a single value, so the last card event
             * wins. For example, "card,yellow,a;card,yellow-red,b" leaves the yellow-red icon. A
             * "substitute-out" second part marks the player as substituted.
             */
            public void bindPlayer(LayoutInflater inflater, boolean home, int index, NestedDataMap player) {
                    boolean substitutedOut = false;
                    Bitmap card = null;
                    List<Bitmap> eventList = new ArrayList<>();
                    String matchEvent = player.getStringValue("tactic:match_event");
                    if (null != matchEvent) {
                        for (String singleEvent : matchEvent.split(";")) {
                            String[] eventParts = singleEvent.split(",");
                            if (eventParts.length != 3) {
                                continue;
                            }
                            if ("goal".equals(eventParts[0])) {
                                eventList.add(BitmapFactory.decodeResource(
                                        context.getResources(),
                                        UiUtils.getMipmapId(context, "own-goal".equals(eventParts[1]) ? "own_goal" : "goal")));
                            } else if ("card".equals(eventParts[0])) {
                                switch (eventParts[1]) {
                                    case "yellow":
                                        card = BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "yellow"));
                                        break;
                                    case "yellow-red":
                                        card = BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "yellow_red"));
                                        break;
                                    case "red":
                                        card = BitmapFactory.decodeResource(context.getResources(), UiUtils.getMipmapId(context, "red"));
                                        break;
                                    default:
                                        Logger.warn(TAG, "got unknown card '" + eventParts[1] + "'");
                                        break;
                                }
                            } else if ("substitute-out".equals(eventParts[1])) {
                                substitutedOut = true;
                            }
                        }
                    }
                    Double x = readDouble(player, "tactic:xpos"), y = readDouble(player, "tactic:ypos");
                    // Without a stored x, a position is derived from the index: index 0 is centred
                    // at 0.5. Indexes 1 to 4 take 0, 0.3333, 0.6666 and 0.9999. From index 5 on,
                    // the cycle is 0.1666, 0.4999, 0.8332.
                    if (null == x) {
                        if (0 == index) {
                            x = 0.5;
                        } else if (index > 4) {
                            x = 0.1666 + 0.3333 * ((index - 5) % 3);
                        } else {
                            x = 0.3333 * ((index - 1) % 4);
                        }
                    } else {
                        // A stored x in the range 0.05 to 0.95 is stretched onto 0 to 1; for
                        // example, 0.5 stays 0.5.
                        x = (x - 0.05) / 0.9;
                    }
                    // The default y uses float division, so it grows with every index rather than
                    // per row. Index 1 gives 0.33, index 3 gives 1.5×0.33 = 0.495, index 5 gives
                    // 0.66, and index 7 gives about 2.667×0.33 ≈ 0.88.
                    if (null == y) {
                        if (0 == index) {
                            y = 0.0;
                        } else if (index > 4) {
                            y = ((index - 5) / 3.0f + 2.0f) * 0.33;
                        } else {
                            y = ((index - 1) / 4.0f + 1) * 0.33;
                        }
                    } else {
                        // A stored y in the range 0.05 to 0.9 is stretched onto 0 to 1; for
                        // example, 0.9 becomes 1.0. x and y fall back independently of each other.
                        y = (y - 0.05) / 0.85;
                    }
                    // x is mirrored with 1 − x, so default index 1 with x = 0 ends up at 1.0. The
                    // short name is the one shown on the cell.
                    addPlayerCell(
                            inflater,
                            home,
                            /* person */ player.getLongValue("person:id"),
                            /* number */ player.getLongValue("team_person:shirtnumber"),
                            /* name */ player.getStringValue("person:shortname"),
                            /* x */ 1 - x.floatValue(),
                            /* y */ y.floatValue(),
                            /* wasSubstituted */ substitutedOut,
                             card, eventList
                    );
            }
        }

        public static class TitleHolder extends ItemListAdapter.ItemHolder {
            public final TextView titleView;

            public TitleHolder(View view) {
                super(view);
                // The title view is looked up by name, and the same holder type also serves coach,
                // text and empty rows.
                titleView = (TextView) UiUtils.findViewByName(view, "title");
            }
        }
    }
}
