/*
 * Abstract controller that lets the user pick a season and a round within it and passes the chosen
 * round to subclasses through onRoundSelected. trackView loads the season list asynchronously, and
 * SeasonsLoadedCallback and ApplySeasonsRunnable hand it to setSeasons on the UI thread, which
 * restores or picks a season and round. setSeasonIndex loads that season's rounds into
 * roundsBySeason, keyed by season id. setRoundIndex and selectRound read from that cache to set
 * the title, fire the "competition.gameplan" event and notify the subclass. Two ListViews act as
 * pickers that mark the selected entry with arrows, and prev/next buttons step through rounds.
 */
package app.controller;

import android.content.Context;
import android.content.Intent;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.compass.CompassState;
import app.data.BackgroundWorker;
import app.data.DatabaseCache;
import app.data.Persistence;
import app.data2.NestedDataMap;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SeasonRoundController extends RecyclerController {
    public List<NestedDataMap> seasons = new ArrayList<>();
    /**
     * Rounds cache keyed by "season:id"; filled by setSeasonIndex and read by the next button and
     * getRoundsForSelectedSeason.
     */
    public LongSparseArray<List<NestedDataMap>> roundsBySeason = new LongSparseArray<>();
    public ListView roundSpinner, seasonSpinner;
    public NestedDataMap currentRound = null;
    /**
     * -1 means nothing is selected; the setters ignore a value equal to the current one.
     */
    public int roundIndex = -1;
    public int seasonIndex = -1;
    public TextView titleView;

    /**
     * Query names: the season list is queried with the model as arguments, the round list with a
     * map holding only "season:id".
     */
    public String seasonKey = "season:list";
    public String roundKey = "round:list";

    public boolean roundSelectorEnabled = true;
    /**
     * Together with a count above one, this decides whether the "seasonselectorarea" view is
     * shown.
     */
    public boolean seasonSelectorEnabled = true;

    public SeasonRoundController(Context context, LayoutInflater inflater, String viewName) {
        super(context, inflater, viewName);
    }

    /**
     * Every view is looked up by name and may be absent; a missing view simply gets no listener.
     */
    public void bindViews(View rootView) {
        View prev = UiUtils.findViewByName(rootView, "prev");
        if (prev != null) {
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = getRoundIndex();
                    // Stops at the first round; at index 0 the prev button does nothing.
                    if (index > 0) {
                        setRoundIndex(--index);
                    }
                }
            });
        }
        View next = UiUtils.findViewByName(rootView, "next");
        if (next != null) {
            next.setOnClickListener(nextRoundListener);
        }

        // snaps the list to the nearest whole row once it stops moving
        AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
                // Snaps the list to the nearest whole row after a fling or when idle, assuming
                // equal row heights. With rows 40 high, first visible position 3 and top -15, the
                // distance is 135, 135/40 = 3.375 rounds to 3, and the list glides to row 3 in 250
                // ms.
                if(scrollState == SCROLL_STATE_FLING|| scrollState == SCROLL_STATE_IDLE){
                    View firstChild = listView.getChildAt(0);
                    if (firstChild.getHeight() > 0) {
                        int scrollDistance=-firstChild.getTop()+listView.getFirstVisiblePosition()*firstChild.getHeight();
                        int position = Math.round((float) (scrollDistance) / firstChild.getHeight());
                        listView.smoothScrollToPositionFromTop(position, 0, 250);
                    }
                }
            }
    
            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
        seasonSpinner = (ListView) UiUtils.findViewByName(rootView, "spinnerYear");
        if( seasonSpinner != null){
            // Both lists start with empty adapters that the populate methods refill; tapping an
            // entry selects that position.
            seasonSpinner.setAdapter(new ArrayAdapter<>(context, UiUtils.getLayoutId(context, "spinner_line")));
            seasonSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setSeasonIndex(position);
                }
            });
            seasonSpinner.setOnScrollListener(scrollListener);
        }
        roundSpinner = (ListView) UiUtils.findViewByName(rootView, "spinnerMatchday");
        if( roundSpinner != null) {
            roundSpinner.setAdapter(new ArrayAdapter<>(context, UiUtils.getLayoutId(context, "spinner_line")));
            roundSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setRoundIndex(position);
                }
            });
            roundSpinner.setOnScrollListener(scrollListener);
        }
        titleView = (TextView) UiUtils.findViewByName(rootView, "title");
        final View picker = UiUtils.findViewByName(rootView, "picker");
        if (picker != null) {
            View showPicker = UiUtils.findViewByName(rootView, "showPicker");
            if (showPicker != null) {
                showPicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the picker broadcasts BROADCAST_SWIPE_REFRESH_DISABLE and
                        // closing it BROADCAST_SWIPE_REFRESH_ENABLE.
                        boolean visible = picker.getVisibility() == View.VISIBLE;
                        int value = visible ? View.GONE : View.VISIBLE;
                        picker.setVisibility(value);
                        Intent msg = new Intent(visible ? "BROADCAST_SWIPE_REFRESH_ENABLE" : "BROADCAST_SWIPE_REFRESH_DISABLE");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
                    }
                });
            }
            picker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the open picker closes it and sends the enable broadcast.
                    picker.setVisibility(View.GONE);
                    Intent msg = new Intent( "BROADCAST_SWIPE_REFRESH_ENABLE");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
                }
            });
        }
    }

    /**
     * Called with the current round, which is null from notifyCurrentRound before any round is
     * chosen.
     */
    public abstract void onRoundSelected(NestedDataMap round);

    /**
     * Refills the round list from the given rounds and wraps the entry at roundIndex as "→name←";
     * roundIndex 1 marks the second entry. The cast relies on the adapter set in bindViews.
     */
    public final void populateRoundSpinner(List<NestedDataMap> rounds) {
        if (roundSpinner != null && roundSpinner.getAdapter() != null) {
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) roundSpinner.getAdapter();
            adapter.clear();
            int index = 0;
            for (NestedDataMap team : rounds) {
                String name = team.getStringValue("round_named:name");
                // index++ compares the value before the increment, so positions start at 0.
                if (index++ == roundIndex) {
                    name = "\u2192" + name + "\u2190";
                }
                adapter.add(name);
            }
        }
    }

    public final void populateSeasonSpinner() {
        if (seasonSpinner != null && seasonSpinner.getAdapter() != null) {
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) seasonSpinner.getAdapter();
            adapter.clear();
            int index = 0;
            for (NestedDataMap season : seasons) {
                String name = season.getStringValue("season:name");
                if (index++ == seasonIndex) {
                    // Unlike rounds, the season marker has spaces around the name.
                    name = "\u2192 " + name + " \u2190";
                }
                adapter.add(name);
            }
        }
    }

    /**
     * Steps forward only when a season is selected, has an id and has cached rounds, and the next
     * index is inside the list; with 10 rounds, index 9 stays put.
     */
    public View.OnClickListener nextRoundListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int seasonIndex = getSeasonIndex();
            if (seasonIndex < 0) {
                return;
            }
            Long seasonId = seasons.get(getSeasonIndex()).getLongValue("season:id");
            if (seasonId == null) {
                return;
            }
            List<NestedDataMap> rounds = roundsBySeason.get(seasonId);
            if (rounds == null) {
                return;
            }
            int index = getRoundIndex();
            if (rounds.size() > ++index) {
                setRoundIndex(index);
            }
        }
    };

    public final int getRoundIndex() {
        return roundIndex;
    }


    public final int getSeasonIndex() {
        return seasonIndex;
    }

    public final void selectCurrentRound() {
        List<NestedDataMap> rounds = getRoundsForSelectedSeason();
        // The bounds check makes -1, or an index too big for the new season's rounds, select
        // nothing.
        if (rounds != null && roundIndex < rounds.size() && roundIndex >= 0) {
            selectRound(rounds.get(roundIndex));
        }
    }

    /**
     * Order: store the index, select the round (title, event, hook), repaint the list so the
     * arrows move, then move the list selection. Passing the current index does nothing, which is
     * why setSeasons resets it to -1 first.
     */
    public final void setRoundIndex(int index) {
        if (roundIndex != index) {
            roundIndex = index;
            selectCurrentRound();
            List<NestedDataMap> rounds = getRoundsForSelectedSeason();
            if (rounds != null) {
                populateRoundSpinner(rounds);
            }
            if (roundSpinner != null) {
                roundSpinner.setSelection(index);
            }
        }
    }

    public final void setSeasonIndex(final int index) {
        if (seasonIndex != index) {
            seasonIndex = index;

            // An out-of-range index is still stored and shown, but loads no rounds.
            if (0 <= index && index < seasons.size()) {
                Long seasonId = seasons.get(seasonIndex).getLongValue("season:id");
                if (seasonId != null) {
                    final List<NestedDataMap> rounds = new ArrayList<>();
                    NestedDataMap arguments = new NestedDataMap();
                    arguments.put("season:id", seasonId);
                    // The completion job caches the collected rounds under the season id and
                    // refills the round list.
                    DatabaseCache.getInstance(context).querySync(roundKey, arguments, new Persistence.RowCallback() {
                        @Override
                        public void onRow(int index, NestedDataMap item) {
                            if (item != null) {
                                rounds.add(item);
                            }
                        }
                    }, new Persistence.Job2() {
                        @Override
                        public void run() {
                            roundsBySeason.put(seasonId, rounds);
                            populateRoundSpinner(rounds);
                        }
                    });
                }
            }

            // The season list is repainted and its selection moved even when the index is out of
            // range.
            populateSeasonSpinner();
            if (seasonSpinner != null) {
                seasonSpinner.setSelection(index);
            }

            // roundIndex is kept across a season change, so the same position is selected in the
            // new season if its rounds are cached and long enough.
            selectCurrentRound();
        }
    }

    public final List<NestedDataMap> getRoundsForSelectedSeason() {
        // Null when no season is selected, the season has no id, or its rounds are not cached yet.
        if (0 <= seasonIndex && seasonIndex < seasons.size()) {
            Long seasonId = seasons.get(seasonIndex).getLongValue("season:id");
            return seasonId == null ? null : roundsBySeason.get(seasonId);
        }
        return null;
    }

    public void notifyCurrentRound() {
        onRoundSelected(currentRound);
    }


    public final void selectRound(NestedDataMap newRound) {
        // Compared by identity, so selecting the same map object again does nothing; newRound must
        // not be null.
        if (currentRound != newRound) {
            currentRound = newRound;
            UiUtils.setText(titleView, newRound.getStringValue("round_named:name"));

            BackgroundWorker.getInstance(context).performEvent("competition.gameplan", currentRound);
            onRoundSelected(currentRound);
        }
    }


    @Override
    public CompassState getState() {
        // The current indices are written into the state from super, which is the saved state when
        // one is set, or into a new CompassState; so this never returns null and always reflects
        // the live selection.
        final CompassState result = super.getState();
        CompassState state = result == null ? new CompassState() : result;
        state.season = getSeasonIndex();
        state.round = getRoundIndex();
        return state;
    }

    @Override
    public void trackView() {
        super.trackView();

        // The subclass is told about the current round before the seasons are reloaded.
        notifyCurrentRound();

        final List<NestedDataMap> seasons = new ArrayList<>();
        // Non-null rows are added to this local list; SeasonsLoadedCallback then routes it through
        // ApplySeasonsRunnable to setSeasons on the UI thread.
        DatabaseCache.getInstance(context).queryAsync(seasonKey, model, new Persistence.RowCallback() {
            @Override
            public void onRow(int index, NestedDataMap item) {
                if (item != null) {
                    seasons.add(item);
                }
            }
        }, new SeasonsLoadedCallback(this, seasons));
    }

    public final void setSeasons(List<NestedDataMap> value) {
        seasons = value;

        View seasonselectorarea = UiUtils.findViewByName(  rootView, "seasonselectorarea");
        if( seasonselectorarea != null){
            // The selector area is shown only when enabled and there is more than one season.
            seasonselectorarea.setVisibility(seasonSelectorEnabled && seasons != null && seasons.size() > 1 ? View.VISIBLE : View.GONE);
        }

        // With this class's getState, state is never null and state.season equals the current
        // seasonIndex. A valid index is reset to -1 so setSeasonIndex runs again and reloads
        // rounds against the new list.
        CompassState state = getState();
        if (state != null && state.season >= 0) {
            seasonIndex = -1;
            setSeasonIndex(state.season);
        } else if (seasonIndex < 0 || seasonIndex >= seasons.size()) {
            boolean found = false;
            Long seasonId = model.getLongValue("season:id");
            if (seasonId != null) {
                for (int i = 0; i < seasons.size(); i++) {
                    NestedDataMap item = seasons.get(i);
                    Long targetId = item.getLongValue("season:id");
                    if (targetId != null && targetId.equals(seasonId)) {
                        setSeasonIndex(i);
                        found = true;
                        break;
                    }
                }
            }

            // set default season to last one
            if (!found) {
                setSeasonIndex(seasons.size() - 1);
            }
        }

        // state.round is the current roundIndex; a valid one is reset and set again so the round
        // list and selection refresh.
        if (state != null && state.round >= 0) {
            roundIndex = -1;
            setRoundIndex(state.round);
        } else {
            List<NestedDataMap> rounds = getRoundsForSelectedSeason();

            // Runs only when rounds are cached and the index is invalid: the first round with
            // "round_named:active" equal to 1 is picked, otherwise round 0.
            if (rounds != null && (roundIndex < 0 || roundIndex >= rounds.size())) {
                boolean found = false;
                for (int i = 0; i < rounds.size(); i++) {
                    NestedDataMap item = rounds.get(i);
                    Long active = item.getLongValue("round_named:active");
                    if (active != null && active == 1) {
                        setRoundIndex(i);
                        found = true;
                        break;
                    }
                }

                // set default round to first
                if (!found) {
                    setRoundIndex(0);
                }
            }
        }

        // Content is reported as available only when at least one season exists.
        setContentAvailable(seasons != null && seasons.size() > 0);
    }
}
