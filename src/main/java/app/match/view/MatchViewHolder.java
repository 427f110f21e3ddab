/*
 * Binds one match entry from a NestedDataMap into a list cell and keeps the state needed to react
 * to taps. The constructor resolves each subview by resource name and walks the view tree once,
 * sorting tagged views into pre, live and post lists. bind then fills labels, logos, score, date
 * and status, and shows only the list that matches match:status. When the cell has a bet
 * container, bind builds odds entries from numbered keys and hands them to a horizontal
 * RecyclerView through a fresh OddsAdapter, whose item width is the list width split evenly.
 * Favourite taps flip the icon and write to FavoritesDatabase.
 */
package app.match.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controller.ItemListAdapter;
import app.data.FavoritesDatabase;
import app.data2.NestedDataMap;
import app.framework.AnalyticsTracker;
import app.framework.Logger;
import app.image.ImageLoader;
import app.ui.CollectionUtils;
import app.ui.FavorableConfig;
import app.ui.UiUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ItemHolder for all data/views to be displayed within a table cell representing a match.
 */
@SuppressWarnings("WeakerAccess")
public class MatchViewHolder extends ItemListAdapter.ItemHolder {
    public static final String TAG = "e";

    // every cell can have up to three different stati (prematch, live, postmatch), so A/B view collection/switching is required
    public final List<View> preViews = new ArrayList<View>();
    public final List<View> liveViews = new ArrayList<View>();
    public final List<View> postViews = new ArrayList<View>();

    // Views...
    public final ImageView countryImage;
    public final TextView venueLabel;
    public final ImageView homeLogo;
    public final TextView homeLabel;
    public final TextView homeGoals;
    public final TextView homeIndicator;
    public final ImageView awayLogo;
    public final TextView awayLabel;
    public final TextView awayGoals;
    public final TextView awayIndicator;
    public final TextView matchDate;
    public final TextView matchTime;
    public final TextView matchMinutes;
    public final TextView matchFinal;
    public final TextView matchStatus;
    public final TextView matchIncident;
    public final ImageView favIcon;

    public final View betContainer;
    public final ImageView betProvider;
    /**
     * Filled by bind from odds:tracking_impression_url; until then trackImpression does nothing.
     */
    public String trackingImpressionUrl;
    /**
     * Sent with every click tracked by openUrl, whichever URL is actually opened.
     */
    public String trackingClickUrl;

    /**
     * Label stored with a new favourite; replaced in bind by describeMatch.
     */
    public String matchLabel = "?";
    /**
     * Null when the entry has no match:id, which stops favourite lookups and database writes.
     */
    public Long matchId;
    public boolean isFavourite = false;
    /**
     * Called with null after toggleFavourite has written to the database; never called when
     * matchId is null.
     */
    public Consumer<Void> favouriteListener;

    public final RecyclerView quoteList;
    /**
     * Replaced with a new instance on every bind; setUpQuoteList and the static accessors read it,
     * so it must be set before they run.
     */
    public OddsAdapter oddsAdapter;
    /**
     * Kept so the next setUpQuoteList can remove the previous listener; otherwise a recycled cell
     * would pile up listeners, each resizing items with an outdated column count.
     */
    private View.OnLayoutChangeListener quoteLayoutListener;

    /**
     * Any subview missing from the layout leaves its field null. That is why favIcon,
     * betContainer, betProvider and quoteList are null-checked before direct use.
     * collectStateViews runs last, over the whole tree including itemView itself.
     */
    public MatchViewHolder(@NonNull View itemView) {
        super(itemView);

        // resolve refs to all subviews
        countryImage = itemView.findViewById(UiUtils.getViewId(itemView, "country"));
        venueLabel = itemView.findViewById(UiUtils.getViewId(itemView, "venue_label"));
        homeLogo = itemView.findViewById(UiUtils.getViewId(itemView, "home_logo"));
        homeLabel = itemView.findViewById(UiUtils.getViewId(itemView, "home_label"));
        homeGoals = itemView.findViewById(UiUtils.getViewId(itemView, "home_goals"));
        homeIndicator = itemView.findViewById(UiUtils.getViewId(itemView, "home_indicator"));
        awayLogo = itemView.findViewById(UiUtils.getViewId(itemView, "away_logo"));
        awayLabel = itemView.findViewById(UiUtils.getViewId(itemView, "away_label"));
        awayGoals = itemView.findViewById(UiUtils.getViewId(itemView, "away_goals"));
        awayIndicator = itemView.findViewById(UiUtils.getViewId(itemView, "away_indicator"));
        matchDate = itemView.findViewById(UiUtils.getViewId(itemView, "match_date"));
        matchTime = itemView.findViewById(UiUtils.getViewId(itemView, "match_time"));
        matchMinutes = itemView.findViewById(UiUtils.getViewId(itemView, "match_minutes"));
        matchFinal = itemView.findViewById(UiUtils.getViewId(itemView, "match_final"));
        matchStatus = itemView.findViewById(UiUtils.getViewId(itemView, "match_status"));
        matchIncident = itemView.findViewById(UiUtils.getViewId(itemView, "match_incident"));
        favIcon = itemView.findViewById(UiUtils.getViewId(itemView, "icon_fav"));

        betContainer = itemView.findViewById(UiUtils.getViewId(itemView, "bet_container"));
        betProvider = itemView.findViewById(UiUtils.getViewId(itemView, "bet_provider"));
        quoteList = itemView.findViewById(UiUtils.getViewId(itemView, "quote_list"));

        // prepare switchable views
        collectStateViews(itemView);
    }

    // collect switchable views mapped to same state value
    public final void collectStateViews(View v) {
        // A String tag lists states separated by commas, and each part must match exactly. Tag
        // "pre,post" adds the view to both preViews and postViews, while "pre, post" adds it only
        // to preViews because " post" has a leading space. This runs once from the constructor; a
        // second call would add duplicates.
        Object tag = (v == null) ? null : v.getTag();
        if (tag instanceof String) {
            // got a tagged view
            String label = (String) tag;
            if (label.isEmpty()) {
                // do nothing
            } else {
                // collect single or multi state views
                String[] parts = label.split(",");
                if (parts.length > 0) {
                    for (String part : parts) {
                        // store view for each state
                        if ("pre".equals(part)) preViews.add(v);
                        if ("live".equals(part)) liveViews.add(v);
                        if ("post".equals(part)) postViews.add(v);
                    }
                }
            }
        }

        // recursively cover subviews, too
        if (v instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) v;
            if (container.getChildCount() > 0) {
                for (int i = 0, n = container.getChildCount(); i < n; i++) {
                    collectStateViews(container.getChildAt(i));
                }
            }
        }
    }

    public void trackImpression() {
        if (trackingImpressionUrl != null) {
            NestedDataMap data = new NestedDataMap();
            data.put("url", trackingImpressionUrl);
            AnalyticsTracker.trackSilently(AnalyticsTracker.TrackingAction.displayed, data);
        }
    }

    @NonNull
    public final Context getContext() {
        return itemView.getContext();
    }

    /**
     * Empty or null URLs do nothing. Otherwise the click is tracked with trackingClickUrl, and the
     * URL is opened with an ACTION_VIEW intent from the item's context. Any exception, such as no
     * app handling the URI, is logged instead of thrown.
     */
    public void openUrl(String url) {
        if (url != null && !url.isEmpty()) {
            NestedDataMap data = new NestedDataMap();
            data.put("url", trackingClickUrl);
            AnalyticsTracker.trackSilently(AnalyticsTracker.TrackingAction.clicked, data);
            try {
                Uri uri = Uri.parse(url);
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Logger.fatalWithCause(TAG, "can't open " + url, e);
            }
        }
    }

    /**
     * Does nothing without a quote list, and needs oddsAdapter to be set. Each column gets an
     * equal share of the current width: 900 px with 3 items gives 300 each. With no items the
     * divisor is 1, and a list not yet laid out gives width 0 until the layout listener recomputes
     * it.
     */
    public final void setUpQuoteList(@Nullable List<NestedDataMap> items) {
        if (quoteList != null) {
            quoteList.setHasFixedSize(true);

            final int columnCount = Math.max(1, (items == null) ? 0 : items.size());
            OddsAdapter.setItemWidth(oddsAdapter, quoteList.getWidth() / columnCount);

            // arrange bottom row horizontally
            quoteList.setAdapter(oddsAdapter);
            // The adapter and layout manager are set again on every bind, because the adapter
            // instance is new each time.
            quoteList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            if (quoteLayoutListener != null) {
                quoteList.removeOnLayoutChangeListener(quoteLayoutListener);
            }
            quoteLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Recomputes only when the width changed; with the captured columnCount, a
                    // change from 0 to 600 for 2 items gives 300 each.
                    int newWidth = right - left;
                    int oldWidth = oldRight - oldLeft;
                    if (oldWidth != newWidth) {
                        // The adapter is read through the holder at call time, so the width goes
                        // to whichever adapter the latest bind installed.
                        OddsAdapter.setItemWidth(getAdapter(MatchViewHolder.this), newWidth / columnCount);
                        // Routed through UiUtils.runOnUiThread instead of being called inside
                        // the layout callback; the rebind lets onBindViewHolder apply the new
                        // width.
                        UiUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getAdapter(MatchViewHolder.this).notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
            quoteList.addOnLayoutChangeListener(quoteLayoutListener);

            // Hands over the entries and notifies the adapter; called after the width is set so
            // the first binding already uses it.
            oddsAdapter.setItems2(items);
        }
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    public void bind(final String urn, final LayoutInflater inflater, final NestedDataMap data) {
        Logger.verbose(TAG, "shall display urn=" + urn + ", entry=" + data);
        oddsAdapter = new OddsAdapter(urn, inflater);

        // catch match info and actual state
        matchId = data.getLongValue("match:id");
        matchLabel = data.describeMatch();
        // Queries the favourites store only when an id exists; otherwise the icon shows as not
        // favourite.
        setFavourite(matchId != null && FavoritesDatabase.getInstance(getContext()).isFavorite("match", matchId));
        ItemListAdapter.setViewVisibility(favIcon, FavorableConfig.isFavorable("match", data) ? View.VISIBLE : View.GONE);
        if (favIcon != null) {
            // The listener is set again on every bind and toggles whatever match the holder
            // currently holds.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFavourite();
                }
            });
        }
        final Drawable defaultLogo = getContext().getResources().getDrawable(UiUtils.getMipmapId(getContext(), "no_logo"));
        ItemListAdapter.loadImageWithOptions(countryImage, "country", ImageLoader.ImageSize.LARGE, data, "country:id", defaultLogo, null);
        ItemListAdapter.setMappedTextWithFallback(venueLabel, data, "venue:name", "competition:name");

        Long winnerId = data.getLongValue("team:id:winner");
        // A missing result becomes "", and the split on ":" yields the two goal values.
        String result = (data.get("match:result") == null) ? "" : "" + data.get("match:result");
        // "2:1" gives home "2" and away "1"; "" gives [""], so both show empty; "3" gives one
        // part, so both sides show "3".
        final String[] scores = result.split(":");
        // Placeholder shown while the asynchronous lookups run.
        ItemListAdapter.setDrawableByName(homeLogo, "no_logo_small", "mipmap");
        // Three lookups chained through the Runnable passed last: person id, then the person's
        // country, then the team id, with a debug log at the end of the chain. The nested calls
        // reach the view through getHomeLogo with the holder.
        ItemListAdapter.loadImageWithOptions(homeLogo, "person", ImageLoader.ImageSize.LARGE, data, "person:id:home", null,
            new Runnable() {
                @Override
                public void run() {
                    ItemListAdapter.loadImageWithOptions(getHomeLogo(MatchViewHolder.this), "country", ImageLoader.ImageSize.LARGE, data, "person:country_id:home", null,
                        new Runnable() {
                            @Override
                            public void run() {
                                ItemListAdapter.loadImageWithOptions(getHomeLogo(MatchViewHolder.this), "team", ImageLoader.ImageSize.LARGE, data, "team:id:home", null, new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.debug(getLogTag(), "No home logo image found on cell.");
                                    }
                                });
                            }
                        });
                }
            }
        );
        // Takes the first non-empty name, preferring team names over person names and short forms
        // over full ones.
        ItemListAdapter.setTextValue(homeLabel, CollectionUtils.firstNonEmpty(data.get("team:shortname:home"), data.get("team:name:home"), data.get("team:microname:home"), data.get("person:shortname:home"), data.get("person:name:home"), data.get("person:microname:home")));
        ItemListAdapter.setTextValue(homeGoals, scores[0]);
        // The indicator is hidden by alpha, not visibility, so it keeps its space and the row does
        // not shift.
        ItemListAdapter.setViewAlpha(homeIndicator, (winnerId != null && winnerId.equals(data.get("team:id:home"))) ? 1.0f : 0.0f);

        ItemListAdapter.setDrawableByName(awayLogo, "no_logo_small", "mipmap");
        ItemListAdapter.loadImageWithOptions(awayLogo, "person", ImageLoader.ImageSize.LARGE, data, "person:id:away", null,
            new Runnable() {
                @Override
                public void run() {
                    ItemListAdapter.loadImageWithOptions(getAwayLogo(MatchViewHolder.this), "country", ImageLoader.ImageSize.LARGE, data, "person:country_id:away", null, new Runnable() {
                        @Override
                        public void run() {
                            ItemListAdapter.loadImageWithOptions(getAwayLogo(MatchViewHolder.this), "team", ImageLoader.ImageSize.LARGE, data, "team:id:away", null, new Runnable() {
                                @Override
                                public void run() {
                                    Logger.debug(getLogTag(), "No away logo image found on cell.");
                                }
                            });
                        }
                    });
                }
            }
        );
        ItemListAdapter.setTextValue(awayLabel, CollectionUtils.firstNonEmpty(data.get("team:shortname:away"), data.get("team:name:away"), data.get("team:microname:away"), data.get("person:shortname:away"), data.get("person:name:away"), data.get("person:microname:away")));
        // The last score part is used, so a result without ":" shows the same value on both sides.
        ItemListAdapter.setTextValue(awayGoals, scores[scores.length - 1]);
        ItemListAdapter.setViewAlpha(awayIndicator, (winnerId != null && winnerId.equals(data.get("team:id:away"))) ? 1.0f : 0.0f);

        String timeText = null;
        String dateText = null;
        // Date and time are formatted in the default locale's short styles; without a parsable
        // start both stay null.
        Date start = UiUtils.parseDate(data.getStringValue("match:start"));
        if (start != null) {
            dateText = DateFormat.getDateInstance(DateFormat.SHORT).format(start);
            timeText = DateFormat.getTimeInstance(DateFormat.SHORT).format(start);

            // Concatenation turns a missing key into "null", so only an explicit "0" hides the
            // time, replacing it with "- : -".
            final String mtk = "" + data.get("match:time_known");
            if ("0".equals(mtk)) {
                timeText = "- : -";
            }

            boolean isToday = DateUtils.isToday(start.getTime());
        }
        ItemListAdapter.setTextValue(matchDate, dateText);
        ItemListAdapter.setTextValue(matchTime, timeText);
        ItemListAdapter.setMappedText(matchFinal, data, "match:result");

        // Exactly one state list is shown: "prematch" and "live" are matched, and any other
        // status, including none, counts as post-match.
        if ("prematch".equals(data.get("match:status"))) {
            // pre-match mutations
            ItemListAdapter.setTextValue(matchStatus, dateText);
            showSection(preViews);

        } else if ("live".equals(data.get("match:status"))) {
            // live mutations
            String formatMinutes = UiUtils.getString(getContext(), "Min.Short");
            if (data.get("match:current_minute") instanceof String) {
                // A %@ placeholder in the localized format is rewritten to Java's %s, so format
                // "%@ min" with minute 45 shows "45 min". Without a format the raw minute is
                // shown.
                ItemListAdapter.setTextValue(matchMinutes, String.format(formatMinutes != null ? formatMinutes.replaceAll("%@", "%s") : "%s", data.get("match:current_minute")));
            } else if (data.get("match:current_minute") instanceof Number) {
                ItemListAdapter.setTextValue(matchMinutes, String.format(formatMinutes != null ? formatMinutes.replaceAll("%@", "%s") : "%s", data.get("match:current_minute")));
            } else if (data.get("match:current_period") != null) {
                // With no minute value, the current period text is shown, else the localized
                // "Live".
                ItemListAdapter.setTextValue(matchMinutes, data.get("match:current_period"));
            } else {
                ItemListAdapter.setTextValue(matchMinutes, UiUtils.getString(getContext(), "Live"));
            }
            ItemListAdapter.setTextValue(matchStatus, UiUtils.getString(getContext(), "Live"));

            showSection(liveViews);

        } else {
            // postmatch mutations
            String incident = data.getStringValue("match:incident");
            String incidentIndicator = UiUtils.getString(getContext(), "Finished");
            // Uses the stored incident when present, else the localized "Finished", which is also
            // shown as the status.
            ItemListAdapter.setTextValue(matchIncident, (incident != null) ? incident : incidentIndicator);
            ItemListAdapter.setTextValue(matchStatus, incidentIndicator);

            showSection(postViews);
        }

        // init/update odds items
        if (betContainer != null) {
            Integer backgroundColor = UiUtils.getColorValue(getContext(), data.getStringValue("odds:colour_background"));
            // An unparsable or missing colour leaves the container's current background unchanged.
            if (backgroundColor != null) {
                betContainer.setBackgroundColor(backgroundColor);
            }
            // Null colours make OddsAdapter keep each item's own colours.
            oddsAdapter.buttonColor = UiUtils.getColorValue(getContext(), data.getStringValue("odds:colour_button"));
            oddsAdapter.oddsColor = UiUtils.getColorValue(getContext(), data.getStringValue("odds:colour_odds"));
            oddsAdapter.labelColor = UiUtils.getColorValue(getContext(), data.getStringValue("odds:colour_label"));

            // Captured as a final local so the click listener opens this bind's URL.
            final String targetUrl = data.getStringValue("odds:target_url");
            trackingClickUrl = data.getStringValue("odds:tracking_click_url");
            trackingImpressionUrl = data.getStringValue("odds:tracking_impression_url");

            UiUtils.loadImageInto(getContext(), data.getStringValue("odds:icon"), betProvider, true);
            if (betProvider != null) {
                betProvider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(targetUrl);
                    }
                });
            }

            List<NestedDataMap> odds = new ArrayList<NestedDataMap>();
            // Odds are shown unless odds:show is present and not a true value.
            if (UiUtils.isTrueValue(data.getStringValueOr("odds:show", "1"))) {
                boolean shallShow = true;
                while (shallShow) {
                    int oddsCount = odds.size();
                // Keys are numbered from 1: odds:label_1, odds:quote_1, odds:link_1, then _2 and
                // so on. The loop stops at the first missing or empty label, so labels 1 and 2
                // with 3 absent yield two entries, and a gap at 2 hides 3.
                final String oddsIndex = "odds:%s_" + (oddsCount + 1);
                    String label = data.getStringValue(String.format(oddsIndex, "label"));
                    if (label != null && !label.isEmpty()) {
                        final NestedDataMap entry = new NestedDataMap();
                        entry.put("label", label);
                        entry.put("quote", data.getStringValue(String.format(oddsIndex, "quote")));
                        entry.put("url", data.getStringValue(String.format(oddsIndex, "link")));
                        odds.add(entry);
                    } else {
                        shallShow = false;
                    }
                }
            }
            // Called even with an empty list, which clears entries left from an earlier bind.
            setUpQuoteList(odds);
        }
    }

    // UTILITY

    public static String getLogTag() {
        return TAG;
    }

    public static ImageView getHomeLogo(MatchViewHolder holder) {
        return holder.homeLogo;
    }

    public static ImageView getAwayLogo(MatchViewHolder holder) {
        return holder.awayLogo;
    }

    public static OddsAdapter getAdapter(MatchViewHolder holder) {
        return holder.oddsAdapter;
    }

    /**
     * Updates only the field and the icon; toggleFavourite does the database write.
     */
    public final void setFavourite(boolean fav) {
        isFavourite = fav;
        ItemListAdapter.setDrawable(favIcon, fav ? "icon_fav_on" : "icon_fav_off");
    }

    /**
     * Hides every state view first, then shows the given list, so a view tagged for several states
     * stays visible when one of them is chosen.
     */
    public final void showSection(List<View> availableViews) {
        // hide all views
        for (View v : preViews) {
            v.setVisibility(View.GONE);
        }
        for (View v : liveViews) {
            v.setVisibility(View.GONE);
        }
        for (View v : postViews) {
            v.setVisibility(View.GONE);
        }
        // show available views
        for (View v : availableViews) {
            ItemListAdapter.setViewVisibility(v, View.VISIBLE);
        }
    }

    /**
     * The state is flipped before the database call, and the new value decides between create and
     * remove. Without a matchId only the icon changes.
     */
    public void toggleFavourite() {
        Logger.verbose(TAG, String.format("Toggle fav state match#%s: %s -> %s", matchId, isFavourite, !isFavourite));
        setFavourite(!isFavourite);
        if (matchId != null) {
            // always hit local fav DB
            if (isFavourite) {
                FavoritesDatabase.getInstance(getContext()).createFavorite("match", matchId, matchLabel, 0, null);
            } else {
                FavoritesDatabase.getInstance(getContext()).removeFavorite("match", matchId);
            }
            // notify listener, if any
            if (favouriteListener != null) {
                this.favouriteListener.accept(null);
            }
        }
    }

    // INNER CLASSES

    public class OddsAdapter extends AutoColumnRecyclerView.AutoColumnAdapter {
        /**
         * Names the entry layout: urn "match" loads the layout "match_entry".
         */
        public final String urn;
        public List<NestedDataMap> items2;
        /**
         * Null colours leave each entry's layout colours unchanged.
         */
        public Integer buttonColor;
        public Integer oddsColor;
        public Integer labelColor;
        /**
         * WRAP_CONTENT means no width is imposed; any other value, including 0, is written into
         * each entry's layout params.
         */
        public int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        public OddsAdapter(String urn, LayoutInflater inflater) {
            super(inflater);
            this.urn = urn;
        }

        @NonNull
        @Override
        public ItemListAdapter.ItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = inflater.inflate(UiUtils.getLayoutId(parent.getContext(), urn + "_entry"), parent, false);
            return new OddsViewHolder(v);
        }

        public void setItems2(List<NestedDataMap> items) {
            this.items2 = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return (items2 == null) ? 0 : items2.size();
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(@NonNull ItemListAdapter.ItemHolder _holder, int position) {
            // adjust width, if set and needed
            if (itemWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
                ViewGroup.LayoutParams lp = _holder.itemView.getLayoutParams();
                if (lp.width != itemWidth) {
                    lp.width = itemWidth;
                    _holder.itemView.setLayoutParams(lp);
                }
            }
            OddsViewHolder holder = (OddsViewHolder) _holder;

            NestedDataMap data = null;
            // Out-of-range positions bind with no data, which leaves text unchanged and no click
            // handler.
            if (position >= 0 && items2 != null && items2.size() > position) {
                data = items2.get(position);
            }

            // The button colour goes on the background subview when there is one, otherwise on the
            // whole entry.
            if (holder.backgroundView != null) {
                if (buttonColor != null) holder.backgroundView.setBackgroundColor(buttonColor);
            } else {
                if (buttonColor != null) holder.itemView.setBackgroundColor(buttonColor);
            }
            if (holder.titleView != null) {
                if (labelColor != null) holder.titleView.setTextColor(labelColor);
            }
            if (holder.quoteView != null) {
                // align single items to the end, center multiple ones
                holder.quoteView.setTextAlignment(getItemCount() < 2 ? View.TEXT_ALIGNMENT_VIEW_END : View.TEXT_ALIGNMENT_CENTER);
                if (oddsColor != null) holder.quoteView.setTextColor(oddsColor);
            }

            // scrub any handler that will be re-assigned, if needed
            holder.itemView.setOnClickListener(null);

            if (data != null) {
                UiUtils.setTextWithDict(holder.titleView, data.getStringValue("label"), data);
                UiUtils.setTextWithDict(holder.quoteView, data.getStringValue("quote"), data);

                final String url = data.getStringValue("url");
                if (url != null && !url.isEmpty()) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(url);
                        }
                    });
                }
            }
        }

        /**
         * Writes the width and returns it. The adapter must not be null, and the new width takes
         * effect when entries are bound again.
         */
        public static int setItemWidth(OddsAdapter oddsAdapter, int itemWidth) {
            return oddsAdapter.itemWidth = itemWidth;
        }

        // INNER CLASSES

        public class OddsViewHolder extends ItemListAdapter.ItemHolder {
            public View backgroundView;
            public TextView titleView;
            public TextView quoteView;

            /**
             * Looks up subviews by name; views named title and quote must be TextViews, and the
             * background view may be absent.
             */
            public OddsViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) UiUtils.findViewByName(itemView, "title");
                quoteView = (TextView) UiUtils.findViewByName(itemView, "quote");
                backgroundView = UiUtils.findViewByName(itemView, "background");
            }
        }
    }
}
